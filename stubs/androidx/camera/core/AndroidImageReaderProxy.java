// Stand-in for CameraX's image reader: images are queued by the caller.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.OnImageAvailableListener;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class AndroidImageReaderProxy implements ImageReaderProxy {
    public final ArrayDeque<ImageProxy> queue = new ArrayDeque<>();
    private final int width, height, format, maxImages;
    private OnImageAvailableListener listener;
    private Executor executor;

    public AndroidImageReaderProxy(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    public synchronized void put(ImageProxy image) {
        if (queue.size() == maxImages) {
            queue.poll();
        }
        queue.add(image);
        OnImageAvailableListener l = listener;
        if (l != null) {
            executor.execute(() -> l.onImageAvailable(this));
        }
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        ImageProxy latest = queue.pollLast();
        // Older images are only dropped from the queue here, not closed, unlike Android's
        // ImageReader, which closes every image it skips.
        queue.clear();
        return latest;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public synchronized void close() {
        queue.clear();
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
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
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }
}
