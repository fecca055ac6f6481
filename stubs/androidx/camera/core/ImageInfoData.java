// Stand-in for CameraX's image info data: tags and timestamp.
package androidx.camera.core;

import androidx.camera.core.impl.TagBundle;

public final class ImageInfoData {
    public final TagBundle tagBundle;
    public final long timestamp;

    public ImageInfoData(Object unused, TagBundle tags, long timestamp) {
        this.tagBundle = tags;
        this.timestamp = timestamp;
    }
}
