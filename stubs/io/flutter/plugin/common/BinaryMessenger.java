// Stand-in for the Flutter embedding's binary messenger: channels' handlers, and messages to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodCallHandler handler);

    void send(String channel, Object message);
}
