// Stand-in for CameraX's stream-sharing config.
package O;

public final class f_2 implements C.X0_2 {
    private final C.t0_2 config;

    public f_2(C.t0_2 config) {
        this.config = config;
    }

    @Override
    public Object h(Object key, Object defaultValue) {
        return config.h(key, defaultValue);
    }
}
