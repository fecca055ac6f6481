// Stand-in for Crashlytics' parsed settings: expiry time and cache duration.
package O2;

public final class c_2 {
    public final long a;
    public final int b;

    public c_2(long expiresAtMillis, int cacheDurationSeconds) {
        this.a = expiresAtMillis;
        this.b = cacheDurationSeconds;
    }
}
