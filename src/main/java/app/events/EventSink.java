package app.events;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Sends named events with their data to Dart on the app's event channel.
 */
public final class EventSink {
    private final A3.g channel;

    public EventSink(Z3.f_2 messenger, String channelName) {
        this.channel = new A3.g(messenger, channelName, Z3.x_2.a, null, 7, false);
    }

    public void send(String event, Map<String, Object> data) {
        this.channel.A(MapsKt.mapOf(new Pair[]{new Pair("event", event), new Pair("data", data)}), null);
    }
}
