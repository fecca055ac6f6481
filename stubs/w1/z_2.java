// Stand-in for Play services' argument checks.
package w1;

public final class z_2 {
    public static String e(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }
}
