// Stand-in for the Flutter embedding's method call: the method name and its arguments.
package Z3;

public final class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
