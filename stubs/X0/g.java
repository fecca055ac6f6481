// Stand-in for the Flutter embedding's back-gesture channel handler; the host's handling is not rebuilt, so
// every call answers not-implemented.
package X0;

public final class g implements Z3.p_2 {
    public g(int kind) {
    }

    @Override
    public void onMethodCall(Z3.o_2 call, Z3.q_2 result) {
        ((A3.p_2) result).c();
    }
}
