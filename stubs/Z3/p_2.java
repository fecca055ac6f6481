// Stand-in for the Flutter embedding's method-call handler interface.
package Z3;

public interface p_2 {
    void onMethodCall(o_2 call, q_2 result);
}
