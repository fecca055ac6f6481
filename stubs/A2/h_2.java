// Stand-in for the platform-views resize-done callback: replies the new size.
package A2;

public final class h_2 {
    public final int kind;
    private final A3.p_2 result;

    public h_2(int kind, A3.p_2 result) {
        this.kind = kind;
        this.result = result;
    }

    public void a(Object size) {
        result.b(size);
    }
}
