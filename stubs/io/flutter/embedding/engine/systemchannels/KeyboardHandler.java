// Stand-in for the Flutter embedding's keyboard channel handler; the host's handling is not rebuilt, so
// every call answers not-implemented.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCallHandler;
import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.Result;

public final class KeyboardHandler implements MethodCallHandler {
    public KeyboardHandler(Object owner) {
    }

    /**
     * Flutter's keyboard channel answers getKeyboardState with the pressed keys, but this handler
     * answers not-implemented.
     */
    @Override
    public void onMethodCall(MethodCall call, Result result) {
        ((MethodResult) result).notImplemented();
    }
}
