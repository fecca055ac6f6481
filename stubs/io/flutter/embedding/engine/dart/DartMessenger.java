// Stand-in for the Flutter engine's Dart messenger: keeps each channel's handler by name, delivers
// calls to it, and records what the app sends to Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCallHandler;
import io.flutter.plugin.common.MethodResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new ConcurrentHashMap<>();
    /** Each message sent to Dart as "channel message", in order. */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message) {
        // Nothing reaches Dart here: Flutter's DartMessenger hands the encoded bytes to the
        // engine, while this one only records the channel and message as text.
        this.sent.add(channel + " " + message);
    }

    /** Delivers a call from Dart; a channel without a handler answers not-implemented. */
    public MethodResult call(String channel, String method, Object arguments) {
        MethodResult result = new MethodResult();
        MethodCallHandler handler = this.handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
        return result;
    }
}
