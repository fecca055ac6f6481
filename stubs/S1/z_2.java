// Stand-in for Firebase Analytics' flag registry.
package S1;

public final class z_2 {
    public static final y_2 e1 = new y_2("session_elapsed_realtime", false);
}
