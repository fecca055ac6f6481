// Stand-in for Firebase Analytics' stored settings.
package S1;

public final class a0 {
    static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    public final b1_2 o0 = new b1_2();
    public final b1_2 p0 = new b1_2();
    public final c1_2 k0 = new c1_2();
    public final d1_2 u0 = new d1_2();

    // Expired once more than the timeout has passed since the last activity.
    public boolean r(long now) {
        return now - o0.a() > SESSION_TIMEOUT_MS;
    }
}
