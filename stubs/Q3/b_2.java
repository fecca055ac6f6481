// Stand-in for the Flutter engine's Dart messenger: keeps each channel's handler by name, delivers
// calls to it, and records what the app sends to Dart.
package Q3;

import Z3.f_2;
import Z3.o_2;
import Z3.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b_2 implements f_2 {
    public final Map<String, p_2> handlers = new ConcurrentHashMap<>();
    /** Each message sent to Dart as "channel message", in order. */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void setMethodCallHandler(String channel, p_2 handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message) {
        this.sent.add(channel + " " + message);
    }

    /** Delivers a call from Dart; a channel without a handler answers not-implemented. */
    public A3.p_2 call(String channel, String method, Object arguments) {
        A3.p_2 result = new A3.p_2();
        p_2 handler = this.handlers.get(channel);
        if (handler == null) {
            result.c();
        } else {
            handler.onMethodCall(new o_2(method, arguments), result);
        }
        return result;
    }
}
