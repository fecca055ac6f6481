/*
 * Holds what a cache flush needs: the messenger, and the entries map that ErrorPostTask kind 11
 * replaces with a fresh copy.
 */
package app.engine;

import app.messaging.Messenger;

import java.util.Map;

/**
 * The engine a key cache writes to: its messenger, and the last copy of the entries written.
 */
public final class Engine {
    public final Messenger messenger;
    /**
     * Volatile, so a map published by the flushing thread is visible to readers on other threads
     * without a lock.
     */
    public volatile Map<String, String> entries;

    public Engine(Messenger messenger) {
        this.messenger = messenger;
    }
}
