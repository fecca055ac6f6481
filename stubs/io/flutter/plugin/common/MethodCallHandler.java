// Stand-in for the Flutter embedding's method-call handler interface.
package io.flutter.plugin.common;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
