// Stand-in for the Flutter embedding's method channel.
package io.flutter.plugin.common;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * Ignores codec, unlike Flutter, which encodes with it.
     */
    public MethodChannel(BinaryMessenger messenger, String name, StandardMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.messenger.setMethodCallHandler(this.name, handler);
    }
}
