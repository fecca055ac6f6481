// Stand-in for Crashlytics' clock.
package q3;

public class b_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
