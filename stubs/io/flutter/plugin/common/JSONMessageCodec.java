// Stand-in for the Flutter embedding's JSON message codec; the stand-in messenger passes messages as objects.
package io.flutter.plugin.common;

public final class JSONMessageCodec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();
}
