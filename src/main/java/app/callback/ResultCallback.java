/*
 * Single-method sink that takes the one value sent back to Dart as a call's result.
 */
package app.callback;

/**
 * Reply to one method call from Dart.
 */
public interface ResultCallback {
    void success(Object value);
}
