// Stand-in for the Flutter embedding's basic message channel: sends each message to Dart.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int defaultsMask, boolean unused) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * The reply callback is never called, while Flutter's channel calls it with Dart's answer.
     */
    public void send(Object message, Object reply) {
        this.messenger.send(this.name, message);
    }
}
