// Stand-in for Play services' task completion source.
package V1;

public final class i_2 {
    public final o_2 a = new o_2();

    public boolean d(Object result) {
        return a.s(result, null);
    }

    public boolean c(Exception e) {
        return a.s(null, e);
    }
}
