// Stand-in for CameraX's image info data: tags and timestamp.
package O;

public final class i_2 {
    public final C.S0_2 b;
    public final long c;

    public i_2(Object unused, C.S0_2 tags, long timestamp) {
        this.b = tags;
        this.c = timestamp;
    }
}
