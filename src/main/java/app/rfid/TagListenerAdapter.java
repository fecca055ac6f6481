package app.rfid;

import app.events.TagEventTask;
import app.reader.listener.TagCallback;

import com.uhf.api.cls.ReadListener;

import java.util.AbstractList;

/**
 * Bridges the SDK's [ReadListener] callback to the app's [TagCallback]
 * by posting the reported tags onto the main thread.
 */
public final class TagListenerAdapter implements ReadListener {

    public final TagCallback tagListener;

    public TagListenerAdapter(
            TagCallback tagListener
    ) {
        this.tagListener = tagListener;
    }

    @Override
    public void onTagsRead(AbstractList taglist) {
        // Posting means the listener runs later on that handler's thread, not within this
        // callback.
        ReaderController.mainHandler.post(new TagEventTask(this, taglist, 1, false));
    }

    /**
     * Wrappers of the same listener are equal, so the reader lists each listener only once.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TagListenerAdapter && ((TagListenerAdapter) other).tagListener == tagListener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(tagListener);
    }
}
