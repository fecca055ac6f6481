// Stand-in for the Flutter embedding's app lifecycle states.
package io.flutter.embedding.engine.systemchannels;

public enum AppLifecycleState {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
