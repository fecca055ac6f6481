// Stand-in for the Flutter embedding's string codec; the stand-in messenger passes messages as objects.
package Z3;

public final class y_2 {
    public static final y_2 b = new y_2();
}
