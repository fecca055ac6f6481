// Stand-in for the androidx precondition helper.
package f0;

public final class c_2 {
    public static void g(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
