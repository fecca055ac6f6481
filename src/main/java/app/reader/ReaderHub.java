/*
 * Collects several unrelated helpers in one class whose three Object fields and flag take a
 * different role depending on the constructor used: a Flutter lifecycle channel, a marked read
 * cache posted to an engine, an RFID inventory toggle that reports to an event sink, a serial
 * executor over a lock and queue, and a string cached from shared preferences. Each method casts
 * the fields to the types one constructor stores, so it only works on an instance built by that
 * constructor; a mismatched call fails at the cast.
 */
package app.reader;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback;
import app.engine.Engine;
import app.events.EventSink;
import app.mode.ModeHolder;
import app.mode.ModeKind;
import app.mode.ModeMapping;
import app.queue.QueuedTask;
import app.reader.listener.NoOpReaderCallback;
import app.reader.listener.TagCallback;
import app.rfid.InventoryThread;
import app.rfid.ModuleHolder;
import app.rfid.ReaderController;
import app.rfid.TagReaderThread;
import app.settings.ReadSettings;
import app.settings.ReaderMode;
import app.storage.AppContext;
import app.events.TagEventTask;
import app.tasks.ErrorPostTask;

import com.google.android.gms.common.internal.Preconditions;
import com.uhf.api.cls.InventoryMode;
import com.uhf.api.cls.Reader;
import com.uhf.api.cls.ReaderParam;
import com.uhf.api.cls.ResultCode;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.AppLifecycleState;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ReaderHub {
    /**
     * Lock, preference key, event sink, cache reference or last raw lifecycle state, depending on
     * the constructor.
     */
    public Object stateHolder;
    /**
     * Task queue, preferences context, status callback, engine or lifecycle channel, depending on
     * the constructor.
     */
    public final Object owner;
    /**
     * Pending-task slot, cached preference value, tag callback or last lifecycle state sent,
     * depending on the constructor.
     */
    public Object pending;
    /**
     * Whether a serial task is running, whether the preference was loaded, whether inventory runs,
     * the last window focus, or the cache form's constructor flag.
     */
    public boolean active;

    /**
     * Serial-executor form: a private lock object guards the task queue and the active flag.
     */
    public ReaderHub() {
        Object lock = new Object();
        this.stateHolder = lock;
        this.owner = new ArrayDeque();
        this.pending = new AtomicReference<>();
    }

    /**
     * Turns a raw lifecycle state plus window focus into the state sent on the lifecycle channel,
     * sending only when that derived state changes.
     */
    public void setAppLifecycleState(AppLifecycleState state, boolean hasFocus) {
        // Nothing happens when neither the state nor the focus changed.
        if (this.stateHolder != state || hasFocus != this.active) {
            // A null state with no earlier state only records the focus.
            if (state != null || this.stateHolder != null) {
                AppLifecycleState nextState;
                // Only RESUMED depends on window focus.
                switch (state) {
                    case RESUMED:
                        nextState = hasFocus ? AppLifecycleState.RESUMED : AppLifecycleState.INACTIVE;
                        break;
                    case DETACHED:
                    case INACTIVE:
                    case HIDDEN:
                    case PAUSED:
                        nextState = state;
                        break;
                    default:
                        nextState = null;
                }
                this.stateHolder = state;
                this.active = hasFocus;
                // For example, losing focus while the state is RESUMED turns it into INACTIVE and
                // sends one message. Repeating the same inputs sends nothing.
                if (nextState != (AppLifecycleState)this.pending) {
                    BasicMessageChannel channel = (BasicMessageChannel)this.owner;
                    // The message is the prefix plus the state's lower-case name, such as
                    // AppLifecycleState.inactive.
                    channel.send("AppLifecycleState." + nextState.name().toLowerCase(Locale.ROOT), null);
                    // Remembering the sent state means different inputs with the same result, such
                    // as unfocused RESUMED followed by INACTIVE, send only once.
                    this.pending = nextState;
                }
            } else {
                this.active = hasFocus;
            }
        }
    }

    /**
     * Adds a key/value pair to the read cache and makes sure an ErrorPostTask is posted to the
     * engine's dispatcher; returns false only when the cache rejects the pair.
     */
    public boolean enqueueEntry(String key, String value) {
        // The instance lock covers the add and the mark together.
        synchronized (this) {
            AtomicMarkableReference<ReadCache> ref = (AtomicMarkableReference<ReadCache>)this.stateHolder;
            ReadCache cache = ref.getReference();
            boolean added = cache.add(key, value);
            if (!added) {
                return false;
            } else {
                // Marks the cache as having new entries while keeping the same cache object.
                ref.set(ref.getReference(), true);
            }
        }
        // A new task is built on every call, but only one that wins the empty slot is posted.
        ErrorPostTask pendingTask = new ErrorPostTask(11, this);
        AtomicReference<ErrorPostTask> pendingRef = (AtomicReference<ErrorPostTask>) this.pending;
        // If the compare-and-set fails because a task is already pending, the loop exits and true
        // is returned without posting; it repeats only if the slot was cleared again in between.
        do {
            if (pendingRef.compareAndSet(null, pendingTask)) {
                Engine engine = (Engine)this.owner;
                engine.messenger.dispatcher.post(pendingTask);
                return true;
            }
        } while (pendingRef.get() == null);
        return true;
    }

    /**
     * Starts an RFID inventory when none is running, or stops the running one, reporting each
     * outcome to the event sink; returns 0 after stopping, 1 after a successful start and -1 when
     * the start fails.
     */
    public int toggleInventory(ResultCallback result) {
        if (this.active) {
            EventSink sink = (EventSink)this.stateHolder;
            Map<String, Object> data = MapsKt.mapOf(new Pair[]{new Pair("status_code", 0), new Pair("message", "Berhenti")});
            // Stopping cancels the controller's mode and clears the flag before the stopInventory
            // event with status code 0.
            ReaderController.instance.cancelMode();
            this.active = false;
            sink.send("stopInventory", data);
            return 0;
        } else {
            // The caller is answered with true before the reader starts, so the answer does not
            // reflect whether the start succeeds; failures arrive only as the failedInventory
            // event.
            if (result != null) {
                result.success(Boolean.TRUE);
            }
            ModeKind mode = ModeHolder.mode;
            int session = ModeHolder.session;
            ReaderController instance = ReaderController.instance;
            // Defaults are antenna 1, the configured session, a 50 ms delay, IT_MODE_CT and
            // NORMAL; the switch below may override the reader and inventory modes.
            ReadSettings settings = new ReadSettings();
            settings.antennas = new int[]{1};
            settings.session = session;
            settings.delayMs = 50;
            settings.inventoryMode = InventoryMode.IT_MODE_CT;
            settings.readerMode = ReaderMode.NORMAL;
            // Map the configured mode onto the reader settings.
            switch (mode == null ? -1 : ModeMapping.switchMap[mode.ordinal()]) {
                // A null mode and unlisted mapped values keep the NORMAL defaults.
                case 2:
                    settings.readerMode = ReaderMode.E7_NEW_FAST;
                    break;
                case 3:
                    settings.readerMode = ReaderMode.SINGLE_TAG;
                    break;
                case 4:
                    settings.readerMode = ReaderMode.E7_READ_STOP;
                    settings.inventoryMode = InventoryMode.IT_MODE_E7StopP;
                    break;
                case 5:
                    settings.readerMode = ReaderMode.E7_SMART;
                    settings.inventoryMode = InventoryMode.IT_MODE_E7CT;
                    break;
                case 6:
                    settings.readerMode = ReaderMode.MULTI_TAG_FAST;
                    break;
            }
            TagCallback tagCallback = (TagCallback)this.pending;
            NoOpReaderCallback statusCallback = (NoOpReaderCallback)this.owner;
            ResultCode code;
            if (settings.readerMode == null) {
                code = ResultCode.MT_INVALID_PARA;
            } else {
                // A previous read configuration is cancelled before the new one is installed.
                if (instance.readConfig != null) {
                    instance.cancelMode();
                }
                instance.readConfig = settings;
                Reader module = ReaderController.module;
                switch (settings.readerMode) {
                    case NORMAL: {
                        // NORMAL runs an InventoryThread with a main-looper handler, a 50 ms poll
                        // delay and the tag callback, kept as the controller's inventory task.
                        InventoryThread thread = new InventoryThread();
                        thread.handler = new Handler(Looper.getMainLooper());
                        thread.pollDelayMs = 50L;
                        thread.settings = settings;
                        thread.reader = module;
                        thread.callback = tagCallback;
                        instance.inventoryTask = thread;
                        thread.running = true;
                        thread.start();
                        code = ResultCode.MT_OK_ERR;
                        break;
                    }
                    case SINGLE_TAG:
                    case MULTI_TAG_FAST:
                    case MULTI_TAG_HANDHELD:
                    case E7_NEW_FAST: {
                        // These modes share a TagReaderThread kept as the controller's task
                        // runner.
                        TagReaderThread thread = new TagReaderThread(settings, module, tagCallback, statusCallback);
                        instance.taskRunner = thread;
                        thread.running = true;
                        thread.start();
                        code = ResultCode.MT_OK_ERR;
                        break;
                    }
                    case MULTI_TAG_INTELLIGENCE:
                        // The Gen2 session is set to 1 first; a failing setParam code ends the
                        // start with that code.
                        code = ModuleHolder.INSTANCE.module.setParam(ReaderParam.MTR_PARAM_POTL_GEN2_SESSION, new int[]{1});
                        if (code != ResultCode.MT_OK_ERR) {
                            break;
                        }
                        code = ReaderController.startInventory(settings, tagCallback, statusCallback);
                        break;
                    case MULTI_TAG_TEST:
                    case E7_SMART:
                    case E7_READ_STOP:
                        code = ReaderController.startInventory(settings, tagCallback, statusCallback);
                        break;
                    case EVENT_MODE: {
                        instance.tagListener = tagCallback;
                        module.tagListeners.remove(instance);
                        Vector listeners = module.tagListeners;
                        if (!listeners.contains(instance)) {
                            listeners.add(instance);
                        }
                        instance.statusListener = statusCallback;
                        module.errorListeners.remove(instance);
                        Vector errorListeners = module.errorListeners;
                        if (!errorListeners.contains(statusCallback)) {
                            errorListeners.add(statusCallback);
                        }
                        String.valueOf(settings.antennas.length);
                        throw null;
                    }
                    default:
                        code = ResultCode.MT_OK_ERR;
                        break;
                }
            }
            // A failed start reports failedInventory with status -1 and leaves the flag false, so
            // the next call tries to start again.
            if (code != ResultCode.MT_OK_ERR) {
                EventSink sink = (EventSink)this.stateHolder;
                Map<String, Object> data = MapsKt.mapOf(new Pair[]{new Pair("status_code", -1), new Pair("message", "Terjadi kesalahan")});
                sink.send("failedInventory", data);
                return -1;
            } else {
                // Marking active makes the next call stop this inventory.
                this.active = true;
                EventSink sink = (EventSink)this.stateHolder;
                Map<String, Object> data = MapsKt.mapOf(new Pair[]{new Pair("status_code", 1), new Pair("message", "Mulai")});
                sink.send("startInventory", data);
                return 1;
            }
        }
    }

    /**
     * Runs submitted work one piece at a time across executors: while a task is active new work is
     * queued, otherwise this call claims the active flag and dispatches at once.
     */
    public void executeSerially(Runnable work, Executor executor) {
        ArrayDeque<QueuedTask> queue;
        // The check and the claim happen under one lock so two callers cannot both dispatch.
        synchronized (this.stateHolder) {
            queue = (ArrayDeque<QueuedTask>)this.owner;
            if (this.active) {
                queue.add(new QueuedTask(work, executor));
                return;
            }
            this.active = true;
        }
        this.dispatch(work, executor);
    }

    /**
     * Reads the preference under the key once and then serves the cached value, including a cached
     * null when the key is absent.
     */
    public String getStoredString() {
        if (!this.active) {
            this.active = true;
            AppContext ctx = (AppContext)this.owner;
            SharedPreferences prefs = ctx.getPreferences();
            String key = (String)this.stateHolder;
            this.pending = prefs.getString(key, null);
        }
        return (String)this.pending;
    }

    /**
     * Saves with apply, which updates the in-memory preferences at once and writes to disk later,
     * and replaces the cached value.
     */
    public void setStoredString(String value) {
        AppContext ctx = (AppContext)this.owner;
        SharedPreferences prefs = ctx.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        String key = (String)this.stateHolder;
        editor.putString(key, value);
        editor.apply();
        this.pending = value;
    }

    /**
     * Takes the next queued task and dispatches it, or clears the active flag when the queue is
     * empty so the next executeSerially call dispatches directly.
     */
    public void drainQueue() {
        QueuedTask next;
        synchronized (this.stateHolder) {
            ArrayDeque<QueuedTask> queue = (ArrayDeque<QueuedTask>)this.owner;
            if (queue.isEmpty()) {
                this.active = false;
                return;
            }
            next = queue.remove();
        }
        this.dispatch(next.task, next.executor);
    }

    public void dispatch(Runnable work, Executor executor) {
        // The work is wrapped in a TagEventTask tied to this hub.
        TagEventTask task = new TagEventTask(14, this, work);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            this.drainQueue();
        }
    }

    /**
     * Preference form: requires a context and a non-empty key; the value is loaded lazily by
     * getStoredString.
     */
    public ReaderHub(AppContext context, String key) {
        Objects.requireNonNull(context);
        this.owner = context;
        Preconditions.checkNotEmpty(key);
        this.stateHolder = key;
    }

    /**
     * Inventory form: events go to the sink, tags to a TagCallback bound to this hub, and errors
     * to a no-op callback.
     */
    public ReaderHub(EventSink sink) {
        this.stateHolder = sink;
        this.pending = new TagCallback(this);
        this.owner = new NoOpReaderCallback();
    }

    /**
     * Lifecycle form: sends strings on the flutter/lifecycle channel; focus starts as true and no
     * state is known or sent yet.
     */
    public ReaderHub(DartMessenger messenger) {
        BasicMessageChannel channel = new BasicMessageChannel(messenger, "flutter/lifecycle", StringCodec.INSTANCE, null, 7, false);
        this.stateHolder = null;
        this.pending = null;
        this.active = true;
        this.owner = channel;
    }

    /**
     * Cache form: the flag chooses a cache built with 8192 rather than 1024, starting unmarked
     * with an empty pending-task slot.
     */
    public ReaderHub(Engine engine, boolean value) {
        this.owner = engine;
        this.pending = new AtomicReference<Object>(null);
        this.active = value;
        ReadCache cache = new ReadCache(value ? 8192 : 1024);
        this.stateHolder = new AtomicMarkableReference<>(cache, false);
    }

}
