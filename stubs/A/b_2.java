// Stand-in for the Flutter embedding's mouse-cursor and sensitive-content channel handler; the host's handling is not rebuilt, so
// every call answers not-implemented.
package A;

public final class b_2 implements Z3.p_2 {
    public b_2(int kind, Object owner) {
    }

    @Override
    public void onMethodCall(Z3.o_2 call, Z3.q_2 result) {
        ((A3.p_2) result).c();
    }
}
