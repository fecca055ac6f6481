// Stand-in for Crashlytics' default settings transform: fixed defaults.
package r3;

import org.json.JSONObject;

public final class a_2 implements O2.f_2 {
    public static final int CACHE_SECONDS = 3600;
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public O2.c_2 c(q3.b_2 clock, JSONObject json) {
        return new O2.c_2(clock.a() + CACHE_SECONDS * 1000L, CACHE_SECONDS);
    }
}
