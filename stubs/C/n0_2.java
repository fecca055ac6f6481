// Stand-in for CameraX's read-only config interface.
package C;

public interface n0_2 {
    Object h(Object key, Object defaultValue);
}
