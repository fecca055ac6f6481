/*
 * One Runnable type serves two jobs chosen by kind, so either job can be posted to a handler or an
 * executor.
 */
package app.events;

import app.reader.ReaderHub;
import app.rfid.TagListenerAdapter;

import java.util.List;

/**
 * Kind 1 hands the tags reported to a TagListenerAdapter to its tag callback. Kind 14 runs one
 * task of a hub's serial queue, then lets the hub dispatch the next.
 */
public final class TagEventTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TagEventTask(TagListenerAdapter adapter, List tags, int kind, boolean unused) {
        this.kind = kind;
        this.owner = adapter;
        this.payload = tags;
    }

    public TagEventTask(int kind, ReaderHub hub, Runnable work) {
        this.kind = kind;
        this.owner = hub;
        this.payload = work;
    }

    @Override
    public void run() {
        // Any kind other than 1 or 14 does nothing, and the owner must have the type its kind
        // expects.
        switch (this.kind) {
            case 1:
                ((TagListenerAdapter) this.owner).tagListener.onTags((List) this.payload);
                return;
            case 14:
                // drainQueue runs in finally, so the hub moves on to its next queued task even
                // when this one throws; without that, the serial queue would stall behind a failed
                // task.
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    ((ReaderHub) this.owner).drainQueue();
                }
                return;
        }
    }
}
