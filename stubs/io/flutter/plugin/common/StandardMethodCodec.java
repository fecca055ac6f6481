// Stand-in for the Flutter embedding's standard method codec; the stand-in messenger passes messages as objects.
package io.flutter.plugin.common;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}
