// Stand-in for CameraX's image reader: images are queued by the caller.
package B;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class g implements C.j0_2 {
    public final ArrayDeque<w.b0_2> queue = new ArrayDeque<>();
    private final int width, height, format, maxImages;
    private C.i0_2 listener;
    private Executor executor;

    public g(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    public synchronized void put(w.b0_2 image) {
        if (queue.size() == maxImages) {
            queue.poll();
        }
        queue.add(image);
        C.i0_2 l = listener;
        if (l != null) {
            executor.execute(() -> l.a(this));
        }
    }

    @Override
    public synchronized w.b0_2 acquireLatestImage() {
        w.b0_2 latest = queue.pollLast();
        queue.clear();
        return latest;
    }

    @Override
    public int b() {
        return format;
    }

    @Override
    public synchronized void close() {
        queue.clear();
    }

    @Override
    public int e() {
        return maxImages;
    }

    @Override
    public synchronized w.b0_2 f() {
        return queue.poll();
    }

    @Override
    public int getHeight() {
        return height;
    }

    // No surface: images are placed with put, not drawn by a producer.
    @Override
    public android.view.Surface getSurface() {
        return null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public synchronized void m(C.i0_2 listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void p() {
        listener = null;
        executor = null;
    }
}
