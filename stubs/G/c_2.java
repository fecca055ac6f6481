// Stand-in for CameraX's immutable image info.
package G;

public final class c_2 implements w.a0_2 {
    private final O.i_2 data;

    public c_2(O.i_2 data) {
        this.data = data;
    }

    @Override
    public long d() {
        return data.c;
    }
}
