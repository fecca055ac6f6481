// Stand-in for the Flutter embedding's method channel.
package Z3;

public final class r_2 {
    private final f_2 messenger;
    private final String name;

    public r_2(f_2 messenger, String name, x_2 codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(p_2 handler) {
        this.messenger.setMethodCallHandler(this.name, handler);
    }
}
