/*
 * Drives the reader plugin from a script on standard input, under Robolectric's main looper. Each
 * line is split into a command word and up to two more fields. A reply is printed as soon as its
 * call returns. After every line the main looper is drained and any messages the engine's
 * messenger has newly recorded are printed. The printed counter tracks how far through the
 * messenger's sent list output has got, so each message is printed once.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uhf.api.cls.JniModuleAPI;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: runs the app in the Flutter engine stand-in under Robolectric. Reads lines from
 * standard input: `CHANNEL METHOD [JSON args]` delivers a method call, `tags EPC,EPC...` places
 * tags in the reader stand-in's field, `wait MS` lets the reader run. Prints each reply and each
 * message to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {

    @Test
    public void run() throws Exception {
        // The engine's messenger is where calls are delivered and where messages bound for Dart
        // collect in its sent list.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Index in engine.messenger.sent of the next message not yet printed; it is only ever
        // incremented.
        int printed = 0;
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 3 keeps the JSON argument whole even when it holds spaces: `app/reader
            // setMode {"mode": "NORMAL", "session": 1}` splits into channel, method and the whole
            // JSON text.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line trims to an empty string, which splits into one empty part, so both
            // blanks and lines starting with # are skipped without any output.
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (parts[0].equals("wait")) {
                // Until the deadline, the main looper is drained every 10 ms so that work the
                // reader posts to the main thread runs while time passes.
                long end = System.currentTimeMillis() + Long.parseLong(parts[1]);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            } else if (parts[0].equals("tags")) {
                // The tag field is replaced, not added to; `tags` with no list leaves the field
                // empty.
                JniModuleAPI.tags.clear();
                if (parts.length > 1) {
                    JniModuleAPI.tags.addAll(Arrays.asList(parts[1].split(",")));
                }
            } else {
                // JSON arguments become plain maps, lists and values through toJava; with no third
                // field the call carries null arguments.
                Object args = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
                // The printed reply is the MethodResult's text, e.g. "success true" for a started
                // inventory.
                System.out.println("reply " + engine.messenger.call(parts[0], parts[1], args));
            }
            // Runs whatever the line just handled posted to the main thread before outgoing
            // messages are collected.
            shadowOf(Looper.getMainLooper()).idle();
            while (printed < engine.messenger.sent.size()) {
                System.out.println("dart " + engine.messenger.sent.get(printed++));
            }
        }
    }

    /**
     * Converts parsed JSON recursively: objects become HashMaps, arrays become ArrayLists, JSON
     * null becomes Java null and other values pass through, so the call arguments hold no org.json
     * types.
     */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
