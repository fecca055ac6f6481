/*
 * Runs the plugin end to end through the engine's messenger. It connects, picks MULTI_TAG_FAST on
 * session 1, starts inventory, waits for a tag event, stops, and then calls a method the plugin
 * does not handle. It checks the text of each reply and the first, second and last messages sent
 * to Dart.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uhf.api.cls.JniModuleAPI;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderPluginTest {

    @Test
    public void theEngineStartsTheAppAndEachCallGetsOneReply() throws Exception {
        // With exactly one tag in the field, the readTags event lists exactly that EPC.
        JniModuleAPI.tags.clear();
        JniModuleAPI.tags.add("E2801160");
        DartMessenger dart = new FlutterEngine(RuntimeEnvironment.getApplication()).messenger;
        assertEquals("success MT_OK_ERR", dart.call("app/reader", "connect", Map.of("port", JniModuleAPI.port)).toString());
        assertEquals("success", dart.call("app/reader", "setMode", Map.of("mode", "MULTI_TAG_FAST", "session", 1)).toString());
        assertEquals("success true", dart.call("app/reader", "toggleInventory", null).toString());
        List<String> sent = dart.sent;
        // Drains the main looper up to 500 times, 10 ms apart (about five seconds), until at least
        // the start event and one readTags event have arrived.
        for (int i = 0; i < 500 && sent.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("success false", dart.call("app/reader", "toggleInventory", null).toString());
        // The plugin has no case for disconnect, so the call falls to notImplemented.
        assertEquals("notImplemented", dart.call("app/reader", "disconnect", null).toString());
        assertEquals("app/reader/events {event=startInventory, data={status_code=1, message=Mulai}}", sent.get(0));
        assertEquals("app/reader/events {event=readTags, data={status_code=1, tags=[E2801160]}}", sent.get(1));
        // The stop event is read at the last index, because further readTags events may arrive
        // before the stop.
        assertEquals("app/reader/events {event=stopInventory, data={status_code=0, message=Berhenti}}", sent.get(sent.size() - 1));
    }
}
