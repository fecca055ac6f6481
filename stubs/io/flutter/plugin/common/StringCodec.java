// Stand-in for the Flutter embedding's string codec; the stand-in messenger passes messages as objects.
package io.flutter.plugin.common;

public final class StringCodec {
    public static final StringCodec INSTANCE = new StringCodec();
}
