// Stand-in for Firebase Analytics' stored boolean value.
package S1;

public final class c1_2 {
    private boolean v;

    public void b(boolean value) {
        v = value;
    }

    public boolean a() {
        return v;
    }
}
