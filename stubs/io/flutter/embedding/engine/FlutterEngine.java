// Stand-in for the Flutter engine. Created, it sets up the embedding channels the app holds, then
// calls the app's start, ReaderPlugin. Dart's side is `messenger`: call() delivers a method call,
// `sent` records what the app sends to Dart.
package io.flutter.embedding.engine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ReaderPlugin;
import app.bridge.DelegatingAdapter;
import app.reader.ReaderHub;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.PlatformViewsHandler;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.editing.ScribePlugin;

public final class FlutterEngine {
    public final DartMessenger messenger = new DartMessenger();
    public final ReaderHub lifecycle;
    public final PlatformViewsHandler platformViews = new PlatformViewsHandler();
    public final ScribeChannel scribe;

    public FlutterEngine(Context context) {
        this.lifecycle = new ReaderHub(this.messenger);
        new DelegatingAdapter(this.messenger, 26).target = this.platformViews;
        this.scribe = new ScribeChannel(this.messenger);
        this.scribe.handler = new ScribePlugin(context.getSystemService(InputMethodManager.class), new View(context));
        for (int kind : new int[]{24, 27, 28, 29}) {
            new DelegatingAdapter(this.messenger, kind);
        }
        new DelegatingAdapter((BinaryMessenger) this.messenger);
        // Flutter's engine registers plugins through the generated plugin registrant, whereas this
        // one constructs the plugin directly on its messenger.
        new ReaderPlugin(this.messenger);
    }
}
