// Stand-in for the Flutter embedding's basic message channel: sends each message to Dart.
package A3;

import Z3.f_2;

public final class g {
    private final f_2 messenger;
    private final String name;

    public g(f_2 messenger, String name, Object codec, Object taskQueue, int defaultsMask, boolean unused) {
        this.messenger = messenger;
        this.name = name;
    }

    public void A(Object message, Object reply) {
        this.messenger.send(this.name, message);
    }
}
