// Stand-in for Firebase Analytics' session tracker: counts expired sessions.
package S1;

public final class j_2 {
    public int a;

    public void n() {
        a++;
    }
}
