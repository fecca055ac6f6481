/*
 * Receives method calls from Dart on the reader channel and routes them. connect goes to the
 * shared ReaderController. setMode writes the static ModeHolder fields that the next inventory
 * start reads. toggleInventory goes to the ReaderHub, which owns the event sink. The hub field is
 * assigned before the handler is registered, so it is set before any call can reach onMethodCall.
 */
package app;

import app.events.EventSink;
import app.mode.ModeHolder;
import app.mode.ModeKind;
import app.reader.ReaderHub;
import app.rfid.ReaderController;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.Result;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.Map;

/**
 * The app's start, called by the Flutter engine with its messenger: registers the reader's method
 * channel and the event sink that inventory events go out on.
 */
public final class ReaderPlugin implements MethodCallHandler {
    /**
     * Name of Dart's method channel; the event channel name is built from it.
     */
    public static final String CHANNEL = "app/reader";

    private final ReaderHub hub;

    public ReaderPlugin(BinaryMessenger messenger) {
        // Events go out on a separate channel named with /events appended, giving
        // app/reader/events.
        this.hub = new ReaderHub(new EventSink(messenger, CHANNEL + "/events"));
        new MethodChannel(messenger, CHANNEL, StandardMethodCodec.INSTANCE).setMethodCallHandler(this);
    }

    /**
     * Every call gets exactly one reply. toggleInventory replies true itself when it starts, so
     * only a stop is answered here, with false.
     */
    @Override
    public void onMethodCall(MethodCall call, Result reply) {
        // The reply object is cast to MethodResult and passed as is to the hub, so the hub can
        // answer the call itself.
        MethodResult result = (MethodResult) reply;
        Map args = (Map) call.arguments;
        switch (call.method) {
            case "connect":
                // Replies with the name of the status that connect returns, e.g. "MT_OK_ERR".
                result.success(ReaderController.instance.connect((String) args.get("port")).name());
                break;
            case "toggleInventory":
                // For example, a first toggle is answered "success true" by the hub; a second
                // toggle returns 0 here and is answered "success false".
                if (this.hub.toggleInventory(result) == 0) {
                    result.success(Boolean.FALSE);
                }
                break;
            case "setMode":
                // valueOf needs the exact constant name and throws for any other string.
                ModeHolder.mode = ModeKind.valueOf((String) args.get("mode"));
                ModeHolder.session = (Integer) args.get("session");
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
