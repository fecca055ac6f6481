/*
 * Robolectric tests of the embedding layer. Each test builds one FlutterEngine and sends method
 * calls straight through its messenger, then reads the reply's kind, value or toString form. The
 * tests check the registered channel names, the platform view create, resize and dispose replies,
 * and the scribe answers. They also check how DelegatingAdapter turns a BackEvent into a map, and
 * that swapping or detaching renderers stops the one being left.
 */
package app.embedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.window.BackEvent;

import app.bridge.DelegatingAdapter;

import io.flutter.embedding.android.RenderSurfaceView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.MethodResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh engine. The
     * channel check below runs right after construction, so the handlers must already be
     * registered by then.
     */
    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /**
     * Sends one method call on the named channel and returns the reply as a MethodResult, so tests
     * need no callbacks.
     */
    private MethodResult call(String channel, String method, Object args) {
        return engine.messenger.call(channel, method, args);
    }

    @Test
    public void everyChannelIsRegisteredOnItsName() {
        // The key set must match exactly, so adding or removing a channel in the engine means
        // updating this list.
        assertEquals(Set.of("flutter/platform_views", "flutter/scribe", "flutter/mousecursor", "flutter/backgesture",
                "flutter/sensitivecontent", "flutter/keyboard", "app/reader"), engine.messenger.handlers.keySet());
    }

    @Test
    public void platformViewsAnswerThroughTheHandler() {
        String pv = "flutter/platform_views";
        // A create call with width and height is expected to answer "success 0". One with hybrid
        // set and no size answers a bare success. Both ids then appear in the views map.
        assertEquals("success 0", call(pv, "create", Map.of("id", 1, "viewType", "map", "width", 30.0, "height", 20.0,
                "direction", 0)).toString());
        assertEquals("success", call(pv, "create", Map.of("id", 2, "viewType", "map", "direction", 0, "hybrid", true)).toString());
        assertEquals(Set.of(1, 2), engine.platformViews.views.keySet());
        assertEquals(Map.of("width", 40.0, "height", 10.0), call(pv, "resize", Map.of("id", 1, "width", 40.0, "height", 10.0)).value);
        // Id 9 was never created, so dispose replies with an error. Its value list starts with the
        // code "error" and carries a message naming the id.
        MethodResult unknown = call(pv, "dispose", Map.of("id", 9));
        assertEquals("error", unknown.kind);
        assertEquals("error", ((List) unknown.value).get(0));
        assertTrue(((String) ((List) unknown.value).get(1)).contains("No platform view with id 9"));
        // A method the handler does not know gives the kind notImplemented, not an error.
        assertEquals("notImplemented", call(pv, "zoom", null).kind);
    }

    @Test
    public void scribeAnswersOnSdk35() {
        // Under this test both availability queries answer false, and the start call answers a
        // bare success.
        assertEquals("success false", call("flutter/scribe", "Scribe.isFeatureAvailable", null).toString());
        assertEquals("success false", call("flutter/scribe", "Scribe.isStylusHandwritingAvailable", null).toString());
        assertEquals("success", call("flutter/scribe", "Scribe.startStylusHandwriting", null).toString());
    }

    @Test
    public void backEventKeepsTheOffsetOnlyWhenBothAxesAreNumbers() {
        // Progress and swipe edge are copied unchanged, and touchOffset becomes a two-element list
        // holding x then y.
        Map map = DelegatingAdapter.backEventToMap(new BackEvent(3f, 4f, 0.5f, BackEvent.EDGE_RIGHT));
        assertEquals(List.of(3f, 4f), map.get("touchOffset"));
        assertEquals(0.5f, map.get("progress"));
        assertEquals(BackEvent.EDGE_RIGHT, map.get("swipeEdge"));
        // A NaN x alone is enough to drop touchOffset from the map.
        assertNull(DelegatingAdapter.backEventToMap(new BackEvent(Float.NaN, 4f, 0f, 0)).get("touchOffset"));
    }

    @Test
    public void swappingRenderersReleasesThePreviousOne() {
        RenderSurfaceView surface = new RenderSurfaceView(new View(RuntimeEnvironment.getApplication()), null);
        DelegatingAdapter adapter = new DelegatingAdapter(0, surface);
        FlutterRenderer first = new FlutterRenderer();
        FlutterRenderer second = new FlutterRenderer();
        adapter.attachToRenderer(first);
        // Resuming after the first attach is what starts the first renderer.
        adapter.resume();
        assertTrue(first.rendering);
        // Attaching a second renderer must stop the first one before taking over.
        adapter.attachToRenderer(second);
        assertFalse(first.rendering);
        adapter.resume();
        // Detaching stops the current renderer and clears the surface's renderer. It also leaves
        // the view at alpha 0.
        adapter.detachFromRenderer();
        assertFalse(second.rendering);
        assertNull(surface.renderer);
        assertEquals(0f, surface.view.getAlpha(), 0);
    }
}
