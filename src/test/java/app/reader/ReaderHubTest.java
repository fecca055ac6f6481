/*
 * Robolectric tests of ReaderHub's separate roles, each built through a different constructor. The
 * roles are a serial task queue, a lifecycle reporter to a DartMessenger, a bounded entry cache
 * flushed to an Engine, and a string stored in an AppContext under a key. The tests drive the main
 * looper by hand with shadowOf(...).idle(), so posted work runs at known points.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.engine.Engine;
import app.messaging.Messenger;
import app.storage.AppContext;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.AppLifecycleState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderHubTest {

    @Test
    public void tasksRunOneAtATimeInOrderAndARejectedTaskDoesNotStall() {
        ReaderHub hub = new ReaderHub();
        List<Runnable> handedOut = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // The executor only records what it is handed. The second task is not handed out until the
        // first one has run.
        hub.executeSerially(() -> ran.add("first"), handedOut::add);
        hub.executeSerially(() -> ran.add("second"), handedOut::add);
        assertEquals(1, handedOut.size());
        // Running the first handed-out runnable is what releases the second one to the executor.
        handedOut.get(0).run();
        assertEquals(2, handedOut.size());
        handedOut.get(1).run();
        assertEquals(List.of("first", "second"), ran);

        // An executor that throws RejectedExecutionException must not leave the queue stuck. The
        // rejected task never runs, and the next task still does.
        hub.executeSerially(() -> ran.add("rejected"), task -> {
            throw new RejectedExecutionException();
        });
        hub.executeSerially(() -> ran.add("third"), Runnable::run);
        assertEquals(List.of("first", "second", "third"), ran);
    }

    @Test
    public void lifecycleIsSentOncePerChangeOfDerivedState() {
        DartMessenger dart = new DartMessenger();
        ReaderHub hub = new ReaderHub(dart);
        // Three RESUMED calls, with the flag true, true then false, send a single resumed message.
        // INACTIVE and PAUSED then send one message each.
        hub.setAppLifecycleState(AppLifecycleState.RESUMED, true);
        hub.setAppLifecycleState(AppLifecycleState.RESUMED, true);
        hub.setAppLifecycleState(AppLifecycleState.RESUMED, false);
        hub.setAppLifecycleState(AppLifecycleState.INACTIVE, false);
        hub.setAppLifecycleState(AppLifecycleState.PAUSED, false);
        assertEquals(List.of("flutter/lifecycle AppLifecycleState.resumed", "flutter/lifecycle AppLifecycleState.inactive",
                "flutter/lifecycle AppLifecycleState.paused"), dart.sent);
    }

    @Test
    public void cacheEntriesAreWrittenOnceAndAFullCacheRejectsNewKeys() {
        Engine engine = new Engine(new Messenger(new Handler(Looper.getMainLooper())));
        ReaderHub hub = new ReaderHub(engine, false);
        assertTrue(hub.enqueueEntry("a", "1"));
        assertTrue(hub.enqueueEntry("b", "2"));
        // Enqueued entries reach engine.entries only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("a", "1", "b", "2"), engine.entries);
        // Idling again after a flush writes nothing. A new entry then triggers a flush that writes
        // all three keys.
        engine.entries = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(engine.entries);
        assertTrue(hub.enqueueEntry("c", "3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, engine.entries.size());

        // a, b and c plus key3 through key1023 make 1024 entries. After that a new key is refused,
        // but an existing key is still accepted.
        for (int i = 3; i < 1024; i++) {
            assertTrue(hub.enqueueEntry("key" + i, "v"));
        }
        assertFalse(hub.enqueueEntry("one too many", "v"));
        assertTrue(hub.enqueueEntry("a", "updated"));
    }

    @Test
    public void theStoredStringSurvivesANewHubAndAnEmptyKeyIsRefused() {
        AppContext context = new AppContext(RuntimeEnvironment.getApplication(), "reader");
        // A value written through one hub is read back by a new hub with the same key, while a
        // different key reads null.
        new ReaderHub(context, "port").setStoredString("/dev/ttyS4");
        assertEquals("/dev/ttyS4", new ReaderHub(context, "port").getStoredString());
        assertNull(new ReaderHub(context, "other").getStoredString());
        // An empty key is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new ReaderHub(context, ""));
    }
}
