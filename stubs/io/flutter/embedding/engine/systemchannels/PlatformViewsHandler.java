// Stand-in for the Flutter embedding's platform views handler: a small registry of the views
// created, by id; a call for an unknown id, or a second view with one id, is refused.
package io.flutter.embedding.engine.systemchannels;

import java.util.HashMap;
import java.util.Map;

public final class PlatformViewsHandler {
    public final Map<Integer, PlatformViewCreationRequest> views = new HashMap<>();
    public boolean synchronizedToNativeViews;
    private long nextTextureId;

    private PlatformViewCreationRequest view(int id) {
        PlatformViewCreationRequest view = this.views.get(id);
        if (view == null) {
            throw new IllegalStateException("No platform view with id " + id);
        }
        return view;
    }

    private void add(PlatformViewCreationRequest request) {
        if (this.views.containsKey(request.viewId)) {
            throw new IllegalStateException("Platform view " + request.viewId + " already exists");
        }
        this.views.put(request.viewId, request);
    }

    /** Creates a texture-backed view and returns its texture id. */
    public long createForTextureLayer(PlatformViewCreationRequest request) {
        add(request);
        // Texture ids here just count up from 0, not from a texture registry.
        return this.nextTextureId++;
    }

    public void createForPlatformViewLayer(PlatformViewCreationRequest request) {
        add(request);
    }

    public void dispose(int id) {
        view(id);
        this.views.remove(id);
    }

    public void resize(PlatformViewResizeRequest resize, PlatformViewBufferResized done) {
        PlatformViewCreationRequest view = view(resize.viewId);
        view.width = resize.width;
        view.height = resize.height;
        done.run(Map.of("width", resize.width, "height", resize.height));
    }

    public void offset(Integer id, Double top, Double left) {
        PlatformViewCreationRequest view = view(id);
        view.top = top;
        view.left = left;
    }

    /**
     * Only checks the id, unlike Flutter, which dispatches the touch to the view.
     */
    public void onTouch(PlatformViewTouch touch) {
        view(touch.viewId);
    }

    public void setDirection(int id, int direction) {
        view(id).direction = direction;
    }

    /**
     * Only checks the id; Flutter's clears the view's focus.
     */
    public void clearFocus(int id) {
        view(id);
    }

    public void synchronizeToNativeViewHierarchy(boolean synchronize) {
        this.synchronizedToNativeViews = synchronize;
    }
}
