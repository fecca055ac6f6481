// Stand-in for Firebase Analytics' logger: keeps its tag and a channel of lines.
package S1;

public final class P_2 {
    public final N_2 m0 = new N_2();
    private final String tag;

    public P_2(String tag) {
        this.tag = tag;
    }

    public String s() {
        return tag;
    }
}
