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

public final class FlutterEngine {
    public final Q3.b_2 messenger = new Q3.b_2();
    public final ReaderHub lifecycle;
    public final Y3.m_2 platformViews = new Y3.m_2();
    public final Y3.n_2 scribe;

    public FlutterEngine(Context context) {
        this.lifecycle = new ReaderHub(this.messenger);
        new DelegatingAdapter(this.messenger, 26).target = this.platformViews;
        this.scribe = new Y3.n_2(this.messenger);
        this.scribe.Y = new g1.h_2(context.getSystemService(InputMethodManager.class), new View(context));
        for (int kind : new int[]{24, 27, 28, 29}) {
            new DelegatingAdapter(this.messenger, kind);
        }
        new DelegatingAdapter((Z3.f_2) this.messenger);
        new ReaderPlugin(this.messenger);
    }
}
