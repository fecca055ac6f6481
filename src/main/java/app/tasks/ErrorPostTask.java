/*
 * One Runnable covers three posted jobs, chosen by kind in run. Kinds 6 and 7 deliver a ResultCode
 * to a NoOpReaderCallback, and kind 11 flushes a hub's ReadCache into its Engine. For kind 11 the
 * hub's pending field must be an AtomicReference, its stateHolder an AtomicMarkableReference over
 * the ReadCache, and its owner the Engine.
 */
package app.tasks;

import app.engine.Engine;
import app.reader.ReadCache;
import app.reader.ReaderHub;
import app.reader.listener.NoOpReaderCallback;
import app.rfid.TagReaderThread;

import com.uhf.api.cls.ResultCode;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kinds 6 and 7 hand a reader error to a status callback on the thread that runs this task: kind 6
 * to a TagReaderThread's status listener, kind 7 to the callback itself. Kind 11 writes a hub's
 * marked cache to its engine.
 */
public final class ErrorPostTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final ResultCode error;

    public ErrorPostTask(Object owner, ResultCode error, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    public ErrorPostTask(int kind, ReaderHub hub) {
        // A flush carries no error, so the error field is null.
        this(hub, null, kind);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6: {
                NoOpReaderCallback statusListener = ((TagReaderThread) this.owner).statusListener;
                // When a reader thread has no status listener, the error is dropped.
                if (statusListener != null) {
                    statusListener.onReadError(this.error);
                }
                return;
            }
            case 7:
                ((NoOpReaderCallback) this.owner).onReadError(this.error);
                return;
            case 11: {
                ReaderHub hub = (ReaderHub) this.owner;
                // Cleared first, so an entry added from here on posts a new task.
                ((AtomicReference) hub.pending).set(null);
                // Holding the hub's lock makes reading the mark, clearing it and copying the cache
                // one step.
                synchronized (hub) {
                    AtomicMarkableReference<ReadCache> ref = (AtomicMarkableReference<ReadCache>) hub.stateHolder;
                    // Only a marked cache is written, and its mark is cleared before the copy.
                    if (ref.isMarked()) {
                        ReadCache cache = ref.getReference();
                        ref.set(cache, false);
                        ((Engine) hub.owner).entries = new LinkedHashMap<>(cache.entries);
                    }
                }
                return;
            }
        }
    }
}
