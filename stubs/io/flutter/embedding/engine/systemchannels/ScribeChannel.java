// Stand-in for the Flutter embedding's scribe channel: registers its handler on flutter/scribe and
// keeps the input-method handler.
package io.flutter.embedding.engine.systemchannels;

import app.bridge.DelegatingAdapter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.editing.ScribePlugin;

public final class ScribeChannel {
    public ScribePlugin handler;

    public ScribeChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/scribe", StandardMethodCodec.INSTANCE).setMethodCallHandler(new DelegatingAdapter(22, this));
    }
}
