/*
 * Adapts one delegate object, held in target, to many callback and proxy interfaces from CameraX,
 * Play services tasks, Flutter channels, Crashlytics and the measurement code, so one instance can
 * be passed wherever one of those interfaces is expected. Most methods cast target to the type
 * they need and forward to it, so calling a method whose expected type does not match the stored
 * target throws ClassCastException. The kind field picks a branch only where one interface method
 * serves several delegates: onSuccess, attachCompleter, onMethodCall and toString. Constructors
 * set up the pairing: some take the delegate directly, some build it (an EnumMap, a
 * ConcurrentHashMap, a CountDownLatch or a channel), and some only register a handler on a Flutter
 * channel and leave target null. The session methods form a chain: checkForegroundStart and
 * updateSession mark a start as pending and call startSession, which clears that flag.
 */
package app.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.window.BackEvent;

import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.ImageAvailableRelay;
import androidx.camera.core.ImageInfoData;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.Logger;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.impl.CaptureType;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observer;
import androidx.camera.core.impl.OnImageAvailableListener;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigBuilder;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.ListFuture;
import androidx.camera.core.internal.TargetConfig;
import androidx.camera.core.streamsharing.StreamSharing;
import androidx.camera.core.streamsharing.StreamSharingConfig;
import androidx.concurrent.futures.Completer;
import androidx.concurrent.futures.Resolver;
import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

import com.baseflow.geolocator.errors.ErrorCallback;
import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.location.LocationClient;
import com.baseflow.geolocator.location.LocationServiceStatus;
import com.google.android.gms.common.api.internal.ListenerNotifier;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.common.BaseProxy;
import com.google.android.gms.internal.common.ParcelWriter;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.measurement.internal.ConsentSource;
import com.google.android.gms.measurement.internal.ConsentType;
import com.google.android.gms.measurement.internal.EventLogger;
import com.google.android.gms.measurement.internal.Flag;
import com.google.android.gms.measurement.internal.Flags;
import com.google.android.gms.measurement.internal.MeasurementLogger;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.MeasurementSettings;
import com.google.android.gms.measurement.internal.SessionManager;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.DefaultSettingsJsonTransform;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.google.firebase.crashlytics.internal.settings.SettingsV3JsonTransform;
import com.google.firebase.encoders.json.JsonDataEncoder;
import com.google.firebase.encoders.json.JsonValueWriter;

import io.flutter.embedding.android.RenderSurfaceView;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;
import io.flutter.embedding.engine.systemchannels.BackGestureHandler;
import io.flutter.embedding.engine.systemchannels.KeyboardHandler;
import io.flutter.embedding.engine.systemchannels.PlatformViewBufferResized;
import io.flutter.embedding.engine.systemchannels.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewDisplayMode;
import io.flutter.embedding.engine.systemchannels.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewTouch;
import io.flutter.embedding.engine.systemchannels.PlatformViewsHandler;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.embedding.engine.systemchannels.SystemChannelHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.Result;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.editing.ScribePlugin;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// Multi-purpose adapter: kind selects the behaviour, target holds the delegate.
public final class DelegatingAdapter
        implements RemoteCall, ImageReaderProxy, FutureCallback, Observer, Resolver, SuccessContinuation, ListenerNotifier,
        UseCaseConfigBuilder, RenderSurface, OnSuccessListener, OnFailureListener, OnCanceledListener, MethodCallHandler {
    /**
     * Set once at construction and read by the constructors' own switches and by the switches in
     * onSuccess, attachCompleter, onMethodCall and toString; every other method ignores it.
     */
    public final int kind;
    /**
     * The delegate every method casts to its own expected type. It is not final and may be null:
     * the int-only constructor leaves it null for kinds other than 14, 18 and 19, and several
     * channel constructors never set it.
     */
    public Object target;

    /**
     * Pairs a behaviour kind with its delegate with no check between the two, so the caller must
     * pass a target of the type that the methods it will call cast to.
     */
    public DelegatingAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the three-entry map sent for a back gesture. touchOffset becomes a two-element [x, y]
     * list, or null when either coordinate is NaN: touchX 12.5 with touchY NaN gives null rather
     * than a half-filled pair. progress and swipeEdge are boxed straight from the event.
     */
    public static HashMap backEventToMap(BackEvent event) {
        HashMap map = new HashMap<>(3);
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        map.put("touchOffset",
                !Float.isNaN(touchX) && !Float.isNaN(touchY)
                ? Arrays.asList(new Float[]{Float.valueOf(touchX), Float.valueOf(touchY)}) : null);
        map.put("progress", event.getProgress());
        map.put("swipeEdge", event.getSwipeEdge());
        return map;
    }

    /**
     * Rewraps a reader image so its reported size comes from the image's own width and height, and
     * its info carries an empty TagBundle with the original timestamp. A null image passes through
     * as null, so acquireLatestImage and acquireNextImage return null when the reader has nothing
     * ready instead of throwing.
     */
    public static SettableImageProxy wrapImageProxy(ImageProxy image) {
        if (image == null) {
            return null;
        }
        TagBundle tagBundle = TagBundle.EMPTY;
        return new SettableImageProxy(image, new Size(image.getWidth(), image.getHeight()),
                new ImmutableImageInfo(new ImageInfoData(null, tagBundle, image.getImageInfo().getTimestamp())));
    }

    /**
     * Failure path for a future whose completer is the target. Only a TimeoutException is passed
     * on as a failure; any other throwable completes normally with an empty list, so callers see
     * an empty result instead of an error.
     */
    @Override
    public void onFailure(Throwable throwable) {
        boolean timedOut = throwable instanceof TimeoutException;
        Completer completer = (Completer) this.target;
        if (timedOut) {
            completer.setException(throwable);
            return;
        }
        completer.set(Collections.EMPTY_LIST);
    }

    /**
     * Maps a numeric code to a ConsentSource and stores it for the key, replacing any earlier
     * entry. Two codes share a result: both -20 and 0 give API. Any code outside -30, -20, -10, 0
     * and 30 stores UNSET, so 5 or 40 store the same value as an absent key reads back as in
     * toString.
     */
    public void putStatusFromCode(ConsentType key, int observedCode) {
        ConsentSource status;
        switch (observedCode) {
            case -30:
                status = ConsentSource.TCF;
                break;
            case -20:
                status = ConsentSource.API;
                break;
            case -10:
                status = ConsentSource.MANIFEST;
                break;
            case 30:
                status = ConsentSource.INITIALIZATION;
                break;
            case 0:
                status = ConsentSource.API;
                break;
            default:
                status = ConsentSource.UNSET;
                break;
        }
        ((EnumMap) this.target).put(key, status);
    }

    /**
     * This does nothing unless measurement.isEnabled() is true. The session id is the timestamp in
     * whole seconds, truncated by integer division: 12_345_678 ms gives 12_345. The same id is
     * stored in sessionId and sent both as the "_sid" property and in the "_s" bundle.
     */
    public void startSession(long timestamp, long elapsedRealtime) {
        // requireMeasurement runs before owner.measurement is read, and each later helper passes
        // its requireX check before that object is used.
        SessionManager owner = (SessionManager) this.target;
        owner.requireMeasurement();
        MeasurementService measurement = (MeasurementService) owner.measurement;
        if (measurement.isEnabled()) {
            MeasurementSettings settings = measurement.settings;
            MeasurementService.requireSettings(settings);
            settings.lastActivityTime.set(timestamp);
            // The log records the clock's current elapsed realtime, not the elapsedRealtime
            // argument; the argument is only forwarded to the logged events.
            long currentTime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = measurement.logger;
            MeasurementService.requireLogger(logger);
            logger.channel.log(Long.valueOf(currentTime), "Session started, time");
            long startTimestamp = timestamp / 1000L;
            EventLogger events = measurement.events;
            MeasurementService.requireEvents(events);
            events.setUserProperty(timestamp, Long.valueOf(startTimestamp), "auto", "_sid");
            MeasurementService.requireSettings(settings);
            settings.sessionId.set(startTimestamp);
            // Clearing startPending here stops updateSession from starting another session on its
            // next call until expiry or checkForegroundStart sets the flag again.
            settings.startPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", startTimestamp);
            MeasurementService.requireEvents(events);
            events.logEvent(timestamp, elapsedRealtime, bundle, "auto", "_s");
            String firstForegroundReason = settings.firstForegroundReason.get();
            // TextUtils.isEmpty treats null and "" alike, so the _ssr event is logged only when a
            // non-empty first-foreground reason is stored. It reuses the timestamp and
            // elapsedRealtime of the _s event.
            if (!TextUtils.isEmpty(firstForegroundReason)) {
                Bundle firstForegroundBundle = new Bundle();
                firstForegroundBundle.putString("_ffr", firstForegroundReason);
                MeasurementService.requireEvents(events);
                events.logEvent(timestamp, elapsedRealtime, firstForegroundBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Stores the status directly, overwriting any earlier one for the key; EnumMap rejects a null
     * key with NullPointerException.
     */
    public void putStatus(ConsentType key, ConsentSource status) {
        ((EnumMap) this.target).put(key, status);
    }

    /**
     * Kind 2 copies the delivered list into a new ArrayList before completing the completer, so
     * the completed value is a different list object from the one delivered. Every other kind
     * treats target as a latch and counts it down, ignoring the value.
     */
    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 2: {
                ArrayList entries = new ArrayList<>((List) value);
                ((Completer) this.target).set(entries);
                return;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    /**
     * Forwards to the wrapped reader and passes the image through wrapImageProxy, so callers get a
     * SettableImageProxy or null.
     */
    @Override
    public ImageProxy acquireLatestImage() {
        return wrapImageProxy(((AndroidImageReaderProxy) this.target).acquireLatestImage());
    }

    /**
     * This getter and the width, height, max-images and surface getters forward unchanged to the
     * wrapped reader.
     */
    @Override
    public int getImageFormat() {
        return ((AndroidImageReaderProxy) this.target).getImageFormat();
    }

    /**
     * This reports only when locationStatus is at least 1000 and location services test off via
     * LocationServiceStatus.isEnabled. A null error callback drops the report. The lock on the
     * client keeps the check and the callback read together against other code locking the same
     * client.
     */
    @Override
    public void notifyListener(Object client) {
        LocationClient locationClient = (LocationClient) client;
        LocationAvailability locationAvailability = (LocationAvailability) this.target;
        synchronized (locationClient) {
            if (locationAvailability.locationStatus >= 1000) {
                Context ctx = locationClient.context;
                if (!LocationServiceStatus.isEnabled(ctx)) {
                    // The callback is read from the client inside the lock at the moment of the
                    // call, so the callback the client holds at that point is the one notified.
                    ErrorCallback errorCallback = locationClient.callbacks.errorCallback;
                    if (errorCallback != null) {
                        errorCallback.onError(ErrorCodes.locationServicesDisabled);
                    }
                }
            }
        }
    }

    /**
     * Closes the wrapped reader; the adapter keeps no state of its own to release.
     */
    @Override
    public void close() {
        ((AndroidImageReaderProxy) this.target).close();
    }

    @Override
    public void resume() {
        // Restarts rendering to the stored surface only while a renderer is attached; after
        // detachFromRenderer has cleared it, this does nothing.
        RenderSurfaceView renderSurface = (RenderSurfaceView) this.target;
        FlutterRenderer renderer = renderSurface.renderer;
        if (renderer != null) {
            renderer.startRenderingToSurface(renderSurface.surface);
        }
    }

    @Override
    public int getMaxImages() {
        return ((AndroidImageReaderProxy) this.target).getMaxImages();
    }

    @Override
    public ImageProxy acquireNextImage() {
        return wrapImageProxy(((AndroidImageReaderProxy) this.target).acquireNextImage());
    }

    /**
     * The result slot can be filled only once; a second call fails the Preconditions.checkState
     * check before assignment. The returned string is only a label: kind 4 names the chain, others
     * name this adapter.
     */
    @Override
    public Object attachCompleter(Completer result) {
        switch (this.kind) {
            case 4: {
                FutureChain chain = (FutureChain) this.target;
                Preconditions.checkState("The result can only set once!", chain.completer == null);
                chain.completer = result;
                return "FutureChain[" + chain + "]";
            }
            default: {
                ListFuture listFuture = (ListFuture) this.target;
                Preconditions.checkState("The result can only set once!", listFuture.completer == null);
                listFuture.completer = result;
                // The label embeds this adapter's own toString, which for kinds other than 7 and
                // 14 is Object.toString.
                return "ListFuture[" + this + "]";
            }
        }
    }

    @Override
    public int getHeight() {
        return ((AndroidImageReaderProxy) this.target).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((AndroidImageReaderProxy) this.target).getSurface();
    }

    @Override
    public int getWidth() {
        return ((AndroidImageReaderProxy) this.target).getWidth();
    }

    @Override
    public Task then(Object settings) {
        // A null settings value is logged as a warning and yields an already-completed task
        // without sending reports or resolving settingsTaskSource; only the non-null path
        // completes that source.
        if (settings == null) {
            Log.w("FirebaseCrashlytics",
                    "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashlyticsCore core = (CrashlyticsCore) this.target;
        // The controller is marked as having received settings before cached reports are sent, and
        // settingsTaskSource is resolved last, after sendReports has been handed the executor.
        CrashlyticsController.markSettingsReceived((CrashlyticsController) core.controller);
        CrashlyticsController controller = (CrashlyticsController) core.controller;
        controller.reportSender.sendReports(null, controller.executors.executor);
        controller.settingsTaskSource.setResult(null);
        return Tasks.forResult(null);
    }

    /**
     * The view is hidden, then the renderer is released, then cleared, so later resume or
     * attachToRenderer calls see no renderer.
     */
    @Override
    public void detachFromRenderer() {
        RenderSurfaceView renderSurface = (RenderSurfaceView) this.target;
        renderSurface.view.setAlpha(0.0F);
        FlutterRenderer renderer = renderSurface.renderer;
        if (renderer != null) {
            renderer.stopRenderingToSurface(renderSurface.surface);
        }
        renderSurface.renderer = null;
    }

    /**
     * The parcel is written in a fixed order: interface token, callback, then request. The
     * receiving side reads the same order, so reordering these writes breaks the call. 1 is the
     * transaction code passed to transactOneway.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        BaseGmsClient serviceClient = (ServiceClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
        // A new callback holding taskSource is created on every call and written into the parcel
        // as a strong binder.
        TaskResultCallback callback = new TaskResultCallback(0, taskSource);
        BaseProxy service = (ServiceProxy) serviceClient.getService();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.descriptor);
        ParcelWriter.writeStrongBinder(data, callback);
        ParcelWriter.writeParcelable(data, (ServiceRequest) this.target);
        service.transactOneway(data, 1);
    }

    /**
     * Cancellation, like success for kinds other than 2, releases the latch, so a waiter wakes on
     * any outcome of the task.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Failure also counts the latch down without recording the exception, so a waiter cannot tell
     * failure from success through the latch.
     */
    @Override
    public void onTaskFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        // The relay is built with this adapter and the caller's listener, then registered on the
        // wrapped reader under the caller's executor.
        ImageAvailableRelay task = new ImageAvailableRelay(1, this, listener);
        ((AndroidImageReaderProxy) this.target).setOnImageAvailableListener(task, executor);
    }

    /**
     * The previous renderer is released with stopRenderingToSurface before the new one is stored,
     * so at most one renderer holds the surface. Passing null just detaches.
     */
    @Override
    public void attachToRenderer(FlutterRenderer renderer) {
        RenderSurfaceView renderSurface = (RenderSurfaceView) this.target;
        FlutterRenderer previous = renderSurface.renderer;
        if (previous != null) {
            previous.stopRenderingToSurface(renderSurface.surface);
        }
        // Storing the renderer does not start rendering; resume must be called to start rendering
        // to the surface.
        renderSurface.renderer = renderer;
    }

    /**
     * Observer values go straight to the consumer. Errors are only logged by onError, so the
     * consumer never receives them.
     */
    @Override
    public void onNewData(Object value) {
        ((Consumer) this.target).accept(value);
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.w("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable);
    }

    /**
     * Kind 25 serves the platform-views channel and reads its handler from the target adapter's
     * own target on each call; every other kind serves the Scribe channel through
     * ScribeChannel.handler. In both branches a null handler makes the call return without
     * answering the result.
     */
    @Override
    public void onMethodCall(MethodCall call, Result result) {
        switch (this.kind) {
            case 25: {
                DelegatingAdapter platformViews = (DelegatingAdapter) this.target;
                if ((PlatformViewsHandler) platformViews.target == null) {
                    return;
                }
                String method = call.method;
                Object args = call.arguments;
                switch (method) {
                    case "create": {
                        Map arguments = (Map) args;
                        // hybrid is true only when the key is present and maps to TRUE; a missing
                        // key selects the texture-layer path.
                        boolean hybrid = arguments.containsKey("hybrid")
                                && ((Boolean) arguments.get("hybrid")).booleanValue();
                        // ByteBuffer.wrap shares the sent byte array rather than copying it; with
                        // no params key the request gets null.
                        ByteBuffer creationParams = arguments.containsKey("params")
                                ? ByteBuffer.wrap((byte[]) arguments.get("params")) : null;
                        // Only an IllegalStateException from the handler becomes an "error" reply
                        // carrying the stack trace; cast and unboxing errors propagate to the
                        // caller instead.
                        try {
                            if (!hybrid) {
                                // Texture path: hybridFallback chooses between the two texture
                                // display modes, and top and left default to 0.0 when absent. id,
                                // width, height and direction must be present, or unboxing throws
                                // NullPointerException.
                                boolean hybridFallback =
                                        arguments.containsKey("hybridFallback")
                                                && ((Boolean) arguments.get("hybridFallback")).booleanValue();
                                int id = ((Integer) arguments.get("id")).intValue();
                                String viewType = (String) arguments.get("viewType");
                                double top = arguments.containsKey("top")
                                        ? ((Double) arguments.get("top")).doubleValue() : 0.0d;
                                double left = arguments.containsKey("left")
                                        ? ((Double) arguments.get("left")).doubleValue() : 0.0d;
                                double width = ((Double) arguments.get("width")).doubleValue();
                                double height = ((Double) arguments.get("height")).doubleValue();
                                int direction = ((Integer) arguments.get("direction")).intValue();
                                PlatformViewCreationRequest request = new PlatformViewCreationRequest(id, viewType, top, left, width, height, direction,
                                        hybridFallback
                                                ? PlatformViewDisplayMode.TEXTURE_WITH_HYBRID_FALLBACK
                                                : PlatformViewDisplayMode.TEXTURE_WITH_VIRTUAL_FALLBACK,
                                        creationParams);
                                ((MethodResult) result).success(((PlatformViewsHandler) platformViews.target).createForTextureLayer(request));
                                break;
                            }
                            // Hybrid path: only id, viewType and direction are read. Geometry is
                            // passed as zeros with HYBRID_ONLY, and the reply is null rather than
                            // the texture path's return value.
                            int id = ((Integer) arguments.get("id")).intValue();
                            String viewType = (String) arguments.get("viewType");
                            int direction = ((Integer) arguments.get("direction")).intValue();
                            PlatformViewCreationRequest request = new PlatformViewCreationRequest(id, viewType, 0.0d, 0.0d, 0.0d, 0.0d, direction,
                                    PlatformViewDisplayMode.HYBRID_ONLY, creationParams);
                            ((PlatformViewsHandler) platformViews.target).createForPlatformViewLayer(request);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "dispose": {
                        // The id is unboxed before the try, so a missing or non-integer id throws
                        // instead of producing an error reply.
                        int disposeId = ((Integer) ((Map) args).get("id")).intValue();
                        try {
                            ((PlatformViewsHandler) platformViews.target).dispose(disposeId);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "resize": {
                        Map resizeArgs = (Map) args;
                        // The resize reply is not sent here. The result is passed inside a
                        // PlatformViewBufferResized for the handler to complete, and only an
                        // IllegalStateException gets an immediate error reply.
                        PlatformViewResizeRequest resize = new PlatformViewResizeRequest(
                                (Integer) resizeArgs.get("id"),
                                (Double) resizeArgs.get("width"),
                                (Double) resizeArgs.get("height"));
                        try {
                            ((PlatformViewsHandler) platformViews.target).resize(resize, new PlatformViewBufferResized(23, (MethodResult) result));
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "offset": {
                        Map offsetArgs = (Map) args;
                        // The boxed id, top and left are passed as they arrive, and the call
                        // answers null once the handler returns.
                        try {
                            ((PlatformViewsHandler) platformViews.target).offset(
                                    (Integer) offsetArgs.get("id"),
                                    (Double) offsetArgs.get("top"),
                                    (Double) offsetArgs.get("left"));
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "touch": {
                        // Touch arguments arrive as a positional list read by index 0 to 15. Items
                        // 9 and 10 must be Double and are narrowed to float, item 15 may be any
                        // Number and is widened to long, and items 5 and 6 are passed uncast. A
                        // shorter list throws IndexOutOfBoundsException before the try.
                        List touchEvent = (List) args;
                        PlatformViewTouch touch = new PlatformViewTouch(
                                (Integer) touchEvent.get(0),
                                (Number) touchEvent.get(1),
                                (Number) touchEvent.get(2),
                                (Integer) touchEvent.get(3),
                                (Integer) touchEvent.get(4),
                                touchEvent.get(5),
                                touchEvent.get(6),
                                (Integer) touchEvent.get(7),
                                (Integer) touchEvent.get(8),
                                (float) ((Double) touchEvent.get(9)).doubleValue(),
                                (float) ((Double) touchEvent.get(10)).doubleValue(),
                                (Integer) touchEvent.get(11),
                                (Integer) touchEvent.get(12),
                                (Integer) touchEvent.get(13),
                                (Integer) touchEvent.get(14),
                                ((Number) touchEvent.get(15)).longValue());
                        try {
                            ((PlatformViewsHandler) platformViews.target).onTouch(touch);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "setDirection": {
                        Map directionArgs = (Map) args;
                        // Both id and direction are unboxed before the try, so absent values throw
                        // NullPointerException rather than producing an error reply.
                        int directionViewId = ((Integer) directionArgs.get("id")).intValue();
                        int direction = ((Integer) directionArgs.get("direction")).intValue();
                        try {
                            ((PlatformViewsHandler) platformViews.target).setDirection(directionViewId, direction);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "clearFocus": {
                        // Here the argument itself is the view id, not a map.
                        int clearViewId = ((Integer) args).intValue();
                        try {
                            ((PlatformViewsHandler) platformViews.target).clearFocus(clearViewId);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    case "synchronizeToNativeViewHierarchy": {
                        // The argument is a bare Boolean, unboxed before the try.
                        boolean sync = ((Boolean) args).booleanValue();
                        try {
                            ((PlatformViewsHandler) platformViews.target).synchronizeToNativeViewHierarchy(sync);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", Log.getStackTraceString(e), null);
                            break;
                        }
                    }
                    // Unknown method names get notImplemented, so the Dart side receives a
                    // not-implemented result rather than no answer.
                    default:
                        ((MethodResult) result).notImplemented();
                        break;
                }
                return;
            }
            default: {
                // available starts true and is cleared below API 34, or when the input method
                // manager reports no stylus handwriting.
                boolean available = true;
                ScribeChannel scribeChannel = (ScribeChannel) this.target;
                if (scribeChannel.handler == null) {
                    return;
                }
                String method = call.method;
                switch (method) {
                    case "Scribe.isFeatureAvailable":
                        // Feature availability is never reported as a version error: below API 34
                        // it answers false. Scribe error replies carry only the exception message,
                        // where the platform-views branch sends the whole stack trace.
                        try {
                            ScribePlugin direct = scribeChannel.handler;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                if (!direct.inputMethodManager.isStylusHandwritingAvailable()) {
                                    available = false;
                                }
                            } else {
                                available = false;
                            }
                            ((MethodResult) result).success(Boolean.valueOf(available));
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", e.getMessage(), null);
                            break;
                        }
                    case "Scribe.isStylusHandwritingAvailable":
                        // Asking directly below API 34 is answered with an error, not with false.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ((MethodResult) result).error("error", "Requires API level 34 or higher.", null);
                            break;
                        }
                        try {
                            Boolean handwritingAvailable = scribeChannel.handler.inputMethodManager
                                    .isStylusHandwritingAvailable();
                            ((MethodResult) result).success(handwritingAvailable);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", e.getMessage(), null);
                            break;
                        }
                    case "Scribe.startStylusHandwriting":
                        // Starting handwriting needs only API 33, one level lower than the
                        // availability queries. It runs against the plugin's stored view and
                        // answers null.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            ((MethodResult) result).error("error", "Requires API level 33 or higher.", null);
                            break;
                        }
                        try {
                            ScribePlugin direct = scribeChannel.handler;
                            direct.inputMethodManager.startStylusHandwriting(direct.view);
                            ((MethodResult) result).success(null);
                            break;
                        } catch (IllegalStateException e) {
                            ((MethodResult) result).error("error", e.getMessage(), null);
                            break;
                        }
                    // Unknown Scribe methods also get notImplemented.
                    default:
                        ((MethodResult) result).notImplemented();
                        break;
                }
                return;
            }
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((AndroidImageReaderProxy) this.target).clearOnImageAvailableListener();
    }

    /**
     * Returns the same bundle the MutableOptionsBundle constructor filled, so edits through this
     * config change that bundle directly.
     */
    @Override
    public Config getMutableConfig() {
        return (MutableOptionsBundle) this.target;
    }

    /**
     * Flushing the underlying writer after finish() makes the StringWriter hold the complete output
     * before toString.
     */
    public String serialize(Object value) {
        StringWriter body = new StringWriter();
        try {
            JsonDataEncoder encoder = (JsonDataEncoder) this.target;
            // The writer takes the encoder's object and value encoder registries, its fallback
            // encoder and its null-skipping setting, so the output follows however that encoder
            // was configured.
            JsonValueWriter writer = new JsonValueWriter(body, encoder.objectEncoders, encoder.valueEncoders, encoder.fallbackEncoder, encoder.ignoreNullValues);
            writer.add(value);
            writer.finish();
            writer.jsonWriter.flush();
        } catch (IOException ex) {
        }
        return body.toString();
    }

    /**
     * Kind 14 emits "1" followed by status.getCode() for each ConsentType constant in declaration
     * order, using UNSET for absent keys. Kind 7 wraps the target string in angle brackets.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                return "<" + (String) this.target + ">";
            case 14: {
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType value : ConsentType.values()) {
                    ConsentSource status = (ConsentSource) ((EnumMap) this.target).get(value);
                    if (status == null) {
                        status = ConsentSource.UNSET;
                    }
                    sb.append(status.getCode());
                }
                return sb.toString();
            }
            default:
                // Other kinds fall back to Object.toString, the class name with the identity hash.
                return super.toString();
        }
    }

    /**
     * Turns a permission outcome into exactly one reply. null means granted and answers true; the
     * denied code answers false; the pending code becomes an error with that same code; any other
     * code becomes a generic error.
     */
    public void reportPermissionError(String errorCode) {
        MethodResult result = (MethodResult) this.target;
        if (errorCode == null) {
            result.success(Boolean.TRUE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            result.success(Boolean.FALSE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                    "Another request is ongoing and multiple requests cannot be handled at once.",
                    null);
        } else {
            result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
        }
    }

    /**
     * Only settings version 3 uses SettingsV3JsonTransform(6); every other version logs and falls
     * back to DefaultSettingsJsonTransform(5). A missing "settings_version" throws JSONException
     * from getInt.
     */
    public Settings parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsJsonTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsJsonTransform(5);
        } else {
            transform = new SettingsV3JsonTransform(6);
        }
        // target is passed as the CurrentTimeProvider together with the JSON to whichever
        // transform was chosen.
        return transform.buildFromJson((CurrentTimeProvider) this.target, json);
    }

    /**
     * startPending is set whenever settings.isSessionExpired(now) holds, even when the app is not in
     * the foreground, so a later updateSession can still start the session. Elapsed realtime is
     * passed only when flag SESSION_ELAPSED_REALTIME is enabled, otherwise 0.
     */
    public void checkForegroundStart() {
        SessionManager owner = (SessionManager) this.target;
        owner.requireMeasurement();
        MeasurementService measurement = (MeasurementService) owner.measurement;
        MeasurementSettings settings = measurement.settings;
        MeasurementService.requireSettings(settings);
        // System.currentTimeMillis() is read once for the expiry check and again for the session
        // start, so the two timestamps can differ by the time spent in between.
        if (settings.isSessionExpired(System.currentTimeMillis())) {
            MeasurementSettings currentSettings = measurement.settings;
            MeasurementService.requireSettings(currentSettings);
            currentSettings.startPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills importance for this process only. Any importance other than
            // IMPORTANCE_FOREGROUND leaves the start pending for a later updateSession.
            ActivityManager.getMyMemoryState(info);
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementLogger logger = measurement.logger;
                MeasurementService.requireLogger(logger);
                logger.channel.log("Detected application was in foreground");
                long now = System.currentTimeMillis();
                Flag flag = Flags.SESSION_ELAPSED_REALTIME;
                long elapsedRealtime;
                if (measurement.config.isEnabled(null, flag)) {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                // startSession clears startPending only when measurement is enabled; otherwise the
                // flag stays set after this call.
                startSession(now, elapsedRealtime);
            }
        }
    }

    @Override
    public UseCaseConfig getUseCaseConfig() {
        // Wraps the same bundle through OptionsBundle.from into a StreamSharingConfig, so it
        // carries the capture type, target class and name the constructor inserted.
        return new StreamSharingConfig(OptionsBundle.from((MutableOptionsBundle) this.target));
    }

    /**
     * Log.DEBUG is checked against the tag returned by logger.getLogTag().
     */
    public boolean isLoggable() {
        // Here target is the MeasurementService itself, not a SessionManager as in the session
        // methods.
        MeasurementLogger logger = ((MeasurementService) this.target).logger;
        MeasurementService.requireLogger(logger);
        return Log.isLoggable(logger.getLogTag(), Log.DEBUG);
    }

    /**
     * Expiry is checked before lastActivityTime is overwritten with this call's timestamp. An
     * expired state marks a start as pending and calls getSessionTracker().onSessionExpired()
     * first. A session starts whenever startPending is set, including a start left pending by
     * checkForegroundStart.
     */
    public void updateSession(long timestamp, long realtimeMillis) {
        SessionManager owner = (SessionManager) this.target;
        owner.requireMeasurement();
        // recordActivity runs before any expiry check or settings read.
        owner.recordActivity();
        MeasurementService measurement = (MeasurementService) owner.measurement;
        MeasurementSettings settings = measurement.settings;
        MeasurementService.requireSettings(settings);
        boolean expired = settings.isSessionExpired(timestamp);
        MeasurementSettings currentSettings = measurement.settings;
        if (expired) {
            MeasurementService.requireSettings(currentSettings);
            currentSettings.startPending.set(true);
            // The session tracker learns of the expiry before lastActivityTime moves and before
            // any new session starts.
            measurement.getSessionTracker().onSessionExpired();
        }
        MeasurementService.requireSettings(currentSettings);
        currentSettings.lastActivityTime.set(timestamp);
        // startPending may come from this call's expiry or from an earlier checkForegroundStart;
        // startSession clears it when measurement is enabled.
        if (currentSettings.startPending.get()) {
            startSession(timestamp, realtimeMillis);
        }
    }

    /**
     * The middle argument is ignored; only kind and target are stored.
     */
    public DelegatingAdapter(int kind, Object unused, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 17. The session methods cast target to SessionManager regardless of kind.
     */
    public DelegatingAdapter(SessionManager target) {
        this.kind = 17;
        this.target = target;
    }

    /**
     * Kinds 14, 18 and 19 build their own target: an empty ConsentType EnumMap, a
     * ConcurrentHashMap of initial capacity 16, or a latch of count one that any single onSuccess,
     * onCanceled or onTaskFailure call releases. Every other kind leaves target null until it is
     * assigned.
     */
    public DelegatingAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.target = new EnumMap<>(ConsentType.class);
                return;
            case 18:
                this.target = new ConcurrentHashMap<>(16);
                return;
            case 19:
                this.target = new CountDownLatch(1);
                return;
            default:
                return;
        }
    }

    /**
     * Copies the given statuses into a new EnumMap, so later putStatus calls change only this
     * adapter's map and not the source.
     */
    public DelegatingAdapter(EnumMap source) {
        this.kind = 14;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.target = copy;
        copy.putAll(source);
    }

    /**
     * Kinds 24, 26 and 28 only register a handler on their channel and leave target null. Kind 26
     * gives the platform-views channel a kind-25 adapter wrapping this one, so platform-view calls
     * reach whatever handler is later stored in this adapter's target. Kind 29 keeps a JSON
     * message channel as target, and any other kind keeps the back-gesture method channel.
     */
    public DelegatingAdapter(DartMessenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                SystemChannelHandler listener = new SystemChannelHandler(23, this);
                new MethodChannel(messenger, "flutter/mousecursor", StandardMethodCodec.INSTANCE).setMethodCallHandler(listener);
                return;
            }
            case 26: {
                DelegatingAdapter listener = new DelegatingAdapter(25, this);
                new MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE).setMethodCallHandler(listener);
                return;
            }
            case 28: {
                SystemChannelHandler listener = new SystemChannelHandler(27, this);
                new MethodChannel(messenger, "flutter/sensitivecontent", StandardMethodCodec.INSTANCE).setMethodCallHandler(listener);
                return;
            }
            case 29:
                this.target = new BasicMessageChannel(messenger, "flutter/system", JSONMessageCodec.INSTANCE, null, 7, false);
                return;
            default: {
                // Unlike the other branches, the back-gesture handler is built without a reference
                // to this adapter.
                BackGestureHandler listener = new BackGestureHandler(27);
                MethodChannel channel = new MethodChannel(messenger, "flutter/backgesture", StandardMethodCodec.INSTANCE);
                this.target = channel;
                channel.setMethodCallHandler(listener);
                return;
            }
        }
    }

    /**
     * Registers a keyboard handler that holds this adapter on the flutter/keyboard channel; target
     * stays null.
     */
    public DelegatingAdapter(BinaryMessenger messenger) {
        this.kind = 23;
        KeyboardHandler listener = new KeyboardHandler(this);
        new MethodChannel(messenger, "flutter/keyboard", StandardMethodCodec.INSTANCE).setMethodCallHandler(listener);
    }

    /**
     * A preset target class other than StreamSharing is rejected. A name is added only when none is
     * set, and the UUID suffix keeps names distinct per instance.
     */
    public DelegatingAdapter(MutableOptionsBundle delegate) {
        this.kind = 10;
        this.target = delegate;
        Class targetType = (Class) delegate.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null);
        if (targetType != null && !targetType.equals(StreamSharing.class)) {
            // The message embeds this adapter, whose toString for kind 10 is Object.toString.
            throw new IllegalArgumentException(
                    "Invalid target class configuration for " + this + ": " + targetType);
        }
        // Capture type and target class are written every time, so earlier values for those two
        // options are replaced; only the name is kept when already set.
        delegate.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING);
        delegate.insertOption(TargetConfig.OPTION_TARGET_CLASS, StreamSharing.class);
        if (delegate.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null) == null) {
            delegate.insertOption(TargetConfig.OPTION_TARGET_NAME,
                    StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
