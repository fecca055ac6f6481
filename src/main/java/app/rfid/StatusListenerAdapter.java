/*
 * Adapts the SDK's ReadErrorListener so that errors reach a NoOpReaderCallback on the main thread.
 * onReadError only posts an ErrorPostTask of kind 7, and that task calls the callback when the
 * main looper runs it, so the reading thread never runs the callback itself.
 */
package app.rfid;

import app.reader.listener.NoOpReaderCallback;
import app.tasks.ErrorPostTask;

import com.uhf.api.cls.ReadErrorListener;
import com.uhf.api.cls.ResultCode;

/**
 * Bridges the SDK's error callback to the app's status callback by posting each error onto the
 * main thread.
 */
public final class StatusListenerAdapter implements ReadErrorListener {

    public final NoOpReaderCallback statusListener;

    public StatusListenerAdapter(NoOpReaderCallback statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onReadError(ResultCode error) {
        // Kind 7 makes the task call onReadError on the stored listener directly.
        ReaderController.mainHandler.post(new ErrorPostTask(this.statusListener, error, 7));
    }

    /**
     * Wrappers of the same listener are equal, so the reader lists each listener only once.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof StatusListenerAdapter && ((StatusListenerAdapter) other).statusListener == statusListener;
    }

    @Override
    public int hashCode() {
        // Uses the listener's identity hash, matching equals, which compares listeners by
        // reference.
        return System.identityHashCode(statusListener);
    }
}
