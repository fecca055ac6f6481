// Stand-in for CameraX's immutable image info.
package androidx.camera.core;

public final class ImmutableImageInfo implements ImageInfo {
    private final ImageInfoData data;

    public ImmutableImageInfo(ImageInfoData data) {
        this.data = data;
    }

    @Override
    public long getTimestamp() {
        return data.timestamp;
    }
}
