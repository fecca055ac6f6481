// Stand-in for the Flutter embedding's render surface view: the view, its renderer and its surface.
package O3;

import android.view.Surface;
import android.view.View;

import io.flutter.embedding.engine.renderer.k_2;

public final class M_2 {
    public final View a;
    public k_2 b;
    public final Surface d;

    public M_2(View view, Surface surface) {
        this.a = view;
        this.d = surface;
    }
}
