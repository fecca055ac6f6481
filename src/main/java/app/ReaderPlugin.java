package app;

import app.events.EventSink;
import app.mode.ModeHolder;
import app.mode.ModeKind;
import app.reader.ReaderHub;
import app.rfid.ReaderController;

import java.util.Map;

/**
 * The app's start, called by the Flutter engine with its messenger: registers the reader's method
 * channel and the event sink that inventory events go out on.
 */
public final class ReaderPlugin implements Z3.p_2 {
    public static final String CHANNEL = "app/reader";

    private final ReaderHub hub;

    public ReaderPlugin(Z3.f_2 messenger) {
        this.hub = new ReaderHub(new EventSink(messenger, CHANNEL + "/events"));
        new Z3.r_2(messenger, CHANNEL, Z3.x_2.a).b(this);
    }

    /**
     * Every call gets exactly one reply. toggleInventory replies true itself when it starts, so
     * only a stop is answered here, with false.
     */
    @Override
    public void onMethodCall(Z3.o_2 call, Z3.q_2 reply) {
        A3.p_2 result = (A3.p_2) reply;
        Map args = (Map) call.b;
        switch (call.a) {
            case "connect":
                result.success(ReaderController.instance.connect((String) args.get("port")).name());
                break;
            case "toggleInventory":
                if (this.hub.toggleInventory(result) == 0) {
                    result.success(Boolean.FALSE);
                }
                break;
            case "setMode":
                ModeHolder.mode = ModeKind.valueOf((String) args.get("mode"));
                ModeHolder.session = (Integer) args.get("session");
                result.success(null);
                break;
            default:
                result.c();
                break;
        }
    }
}
