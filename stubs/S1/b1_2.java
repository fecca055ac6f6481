// Stand-in for Firebase Analytics' stored long value.
package S1;

public final class b1_2 {
    private long v;

    public void b(long value) {
        v = value;
    }

    public long a() {
        return v;
    }
}
