// Stand-in for the Flutter embedding's platform view display modes.
package io.flutter.embedding.engine.systemchannels;

public enum PlatformViewDisplayMode {
    TEXTURE_WITH_VIRTUAL_FALLBACK,
    TEXTURE_WITH_HYBRID_FALLBACK,
    HYBRID_ONLY
}
