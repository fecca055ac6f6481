// Stand-in for Firebase Analytics' stored string value.
package S1;

public final class d1_2 {
    private String v;

    public void b(String value) {
        v = value;
    }

    public String e() {
        return v;
    }
}
