// Stand-in for CameraX's listener relay: passes image-available calls on to a listener.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.OnImageAvailableListener;

public final class ImageAvailableRelay implements OnImageAvailableListener {
    private final int kind;
    private final Object owner;
    private final OnImageAvailableListener listener;

    public ImageAvailableRelay(int kind, Object owner, OnImageAvailableListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        // Kind 1 reports the wrapping reader (owner) instead of the inner one.
        listener.onImageAvailable(kind == 1 ? (ImageReaderProxy) owner : reader);
    }
}
