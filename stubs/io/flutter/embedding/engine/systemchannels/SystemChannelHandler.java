// Stand-in for the Flutter embedding's mouse-cursor and sensitive-content channel handler; the host's handling is not rebuilt, so
// every call answers not-implemented.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCallHandler;
import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.Result;

public final class SystemChannelHandler implements MethodCallHandler {
    public SystemChannelHandler(int kind, Object owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        ((MethodResult) result).notImplemented();
    }
}
