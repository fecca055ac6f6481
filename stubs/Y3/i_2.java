// Stand-in for the Flutter embedding's platform view display modes.
package Y3;

public enum i_2 {
    TEXTURE_WITH_VIRTUAL_FALLBACK,
    TEXTURE_WITH_HYBRID_FALLBACK,
    HYBRID_ONLY
}
