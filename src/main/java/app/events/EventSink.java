/*
 * Wraps each event as a two-entry map, with the name under "event" and the payload under "data",
 * and sends it on a basic message channel with the standard codec.
 */
package app.events;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Sends named events with their data to Dart on the app's event channel.
 */
public final class EventSink {
    private final BasicMessageChannel channel;

    public EventSink(BinaryMessenger messenger, String channelName) {
        this.channel = new BasicMessageChannel(messenger, channelName, StandardMethodCodec.INSTANCE, null, 7, false);
    }

    public void send(String event, Map<String, Object> data) {
        // With a null reply callback, any answer from Dart is dropped.
        this.channel.send(MapsKt.mapOf(new Pair[]{new Pair("event", event), new Pair("data", data)}), null);
    }
}
