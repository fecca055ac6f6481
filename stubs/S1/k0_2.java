// Stand-in for Firebase Analytics' measurement service: holds its components.
package S1;

public final class k0_2 {
    public boolean b;
    public g_2 c0 = new g_2();
    public a0 d0 = new a0();
    public P_2 e0 = new P_2("Measurement");
    public S0_2 l0 = new S0_2();
    public final j_2 m0 = new j_2();

    public k0_2(boolean enabled) {
        this.b = enabled;
    }

    public boolean f() {
        return b;
    }

    public j_2 q() {
        return m0;
    }

    private static void need(Object c, String name) {
        if (c == null) {
            throw new IllegalStateException("Component not created: " + name);
        }
    }

    public static void j(Object settings) {
        need(settings, "settings");
    }

    public static void k(Object events) {
        need(events, "events");
    }

    public static void l(Object logger) {
        need(logger, "logger");
    }
}
