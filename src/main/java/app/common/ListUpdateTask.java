/*
 * Posted to the main thread so that tag callbacks run there and not on the reading thread; the
 * kind decides how the owner is cast to reach its callback.
 */
package app.common;

import app.reader.listener.TagCallback;
import app.rfid.InventoryThread;
import app.rfid.TagReaderThread;

import java.util.List;

/**
 * Hands one batch of tags to the owner's tag callback; posted to the main thread. Kind 12 comes
 * from a TagReaderThread, 13 from an InventoryThread and 14 straight from a TagCallback.
 */
public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final List tags;

    public ListUpdateTask(int kind, Object owner, List tags) {
        this.kind = kind;
        this.owner = owner;
        this.tags = tags;
    }

    @Override
    public void run() {
        // Any other kind does nothing. The owner's type must match its kind, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 12:
                ((TagReaderThread) this.owner).callback.onTags(this.tags);
                return;
            case 13:
                ((InventoryThread) this.owner).callback.onTags(this.tags);
                return;
            case 14:
                ((TagCallback) this.owner).onTags(this.tags);
                return;
        }
    }
}
