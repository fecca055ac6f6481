// Stand-in for the Flutter embedding's JSON message codec; the stand-in messenger passes messages as objects.
package Z3;

public final class l_2 {
    public static final l_2 a = new l_2();
}
