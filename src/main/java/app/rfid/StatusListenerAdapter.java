package app.rfid;

import app.reader.listener.NoOpReaderCallback;
import app.tasks.ErrorPostTask;

import com.uhf.api.cls.o_2;

/**
 * Bridges the SDK's error callback to the app's status callback by posting each error onto the
 * main thread.
 */
public final class StatusListenerAdapter implements com.uhf.api.cls.c_2 {

    public final NoOpReaderCallback statusListener;

    public StatusListenerAdapter(NoOpReaderCallback statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void b(o_2 error) {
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
        return System.identityHashCode(statusListener);
    }
}
