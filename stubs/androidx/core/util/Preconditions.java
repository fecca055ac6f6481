// Stand-in for the androidx precondition helper.
package androidx.core.util;

public final class Preconditions {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
