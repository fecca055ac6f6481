// Stand-in for the Flutter embedding's keyboard channel handler; the host's handling is not rebuilt, so
// every call answers not-implemented.
package P2;

public final class a_2 implements Z3.p_2 {
    public a_2(Object owner) {
    }

    @Override
    public void onMethodCall(Z3.o_2 call, Z3.q_2 result) {
        ((A3.p_2) result).c();
    }
}
