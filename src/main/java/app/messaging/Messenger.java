/*
 * Gives engine code a Handler to post work to; the handler is fixed at construction.
 */
package app.messaging;

import android.os.Handler;

/**
 * The engine's messenger side: the handler that its work is posted to.
 */
public final class Messenger {
    public final Handler dispatcher;

    public Messenger(Handler dispatcher) {
        this.dispatcher = dispatcher;
    }
}
