// Stand-in for CameraX's listener relay: passes image-available calls on to a listener.
package A2;

public final class w_2 implements C.i0_2 {
    private final int kind;
    private final Object owner;
    private final C.i0_2 listener;

    public w_2(int kind, Object owner, C.i0_2 listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(C.j0_2 reader) {
        // Kind 1 reports the wrapping reader (owner) instead of the inner one.
        listener.a(kind == 1 ? (C.j0_2) owner : reader);
    }
}
