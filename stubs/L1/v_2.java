// Stand-in for Crashlytics' version 3 settings transform: reads the cache duration.
package L1;

import org.json.JSONObject;

public final class v_2 implements O2.f_2 {
    public final int kind;

    public v_2(int kind) {
        this.kind = kind;
    }

    @Override
    public O2.c_2 c(q3.b_2 clock, JSONObject json) {
        int seconds = json.optInt("cache_duration", r3.a_2.CACHE_SECONDS);
        return new O2.c_2(clock.a() + seconds * 1000L, seconds);
    }
}
