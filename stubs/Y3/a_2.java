// Stand-in for the Flutter embedding's app lifecycle states.
package Y3;

public enum a_2 {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
