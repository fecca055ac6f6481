/*
 * Pending key-value writes, kept in insertion order and bounded by capacity.
 */
package app.reader;

import java.util.LinkedHashMap;

/**
 * Key-value entries waiting to be written to the engine; holds at most capacity keys.
 */
public final class ReadCache {
    public final int capacity;
    public final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

    public ReadCache(int capacity) {
        this.capacity = capacity;
    }

    /**
     * A new key is refused once the cache is full; an existing key is always updated.
     */
    public boolean add(String key, String value) {
        // With capacity 2 holding a and b, add(c) returns false and changes nothing, while add(a)
        // replaces a's value and returns true; with capacity 0 every key is refused.
        if (this.entries.size() >= this.capacity && !this.entries.containsKey(key)) {
            return false;
        }
        this.entries.put(key, value);
        return true;
    }
}
