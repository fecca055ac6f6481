// Stand-in for the Flutter embedding's platform views handler: a small registry of the views
// created, by id; a call for an unknown id, or a second view with one id, is refused.
package Y3;

import java.util.HashMap;
import java.util.Map;

public final class m_2 {
    public final Map<Integer, j_2> views = new HashMap<>();
    public boolean synchronizedToNativeViews;
    private long nextTextureId;

    private j_2 view(int id) {
        j_2 view = this.views.get(id);
        if (view == null) {
            throw new IllegalStateException("No platform view with id " + id);
        }
        return view;
    }

    private void add(j_2 request) {
        if (this.views.containsKey(request.a)) {
            throw new IllegalStateException("Platform view " + request.a + " already exists");
        }
        this.views.put(request.a, request);
    }

    /** Creates a texture-backed view and returns its texture id. */
    public long z(j_2 request) {
        add(request);
        return this.nextTextureId++;
    }

    public void j(j_2 request) {
        add(request);
    }

    public void w(int id) {
        view(id);
        this.views.remove(id);
    }

    public void p(l_2 resize, A2.h_2 done) {
        j_2 view = view(resize.a);
        view.e = resize.b;
        view.f = resize.c;
        done.a(Map.of("width", resize.b, "height", resize.c));
    }

    public void r(Integer id, Double top, Double left) {
        j_2 view = view(id);
        view.c = top;
        view.d = left;
    }

    public void C(k_2 touch) {
        view(touch.a);
    }

    public void s(int id, int direction) {
        view(id).g = direction;
    }

    public void e(int id) {
        view(id);
    }

    public void m(boolean synchronize) {
        this.synchronizedToNativeViews = synchronize;
    }
}
