// Stand-in for the Flutter embedding's standard method codec; the stand-in messenger passes messages as objects.
package Z3;

public final class x_2 {
    public static final x_2 a = new x_2();
}
