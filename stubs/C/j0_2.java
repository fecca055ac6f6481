// Stand-in for CameraX's image reader proxy interface.
package C;

import java.util.concurrent.Executor;

public interface j0_2 {
    w.b0_2 acquireLatestImage();

    int b();

    void close();

    int e();

    w.b0_2 f();

    int getHeight();

    android.view.Surface getSurface();

    int getWidth();

    void m(i0_2 listener, Executor executor);

    void p();
}
