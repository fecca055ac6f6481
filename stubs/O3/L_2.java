// Stand-in for the Flutter embedding's render surface interface.
package O3;

import io.flutter.embedding.engine.renderer.k_2;

public interface L_2 {
    void d();

    void i();

    void n(k_2 renderer);
}
