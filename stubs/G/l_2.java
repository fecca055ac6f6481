// Stand-in for CameraX's target config option keys.
package G;

public interface l_2 {
    String K = "camerax.target.class";
    String J = "camerax.target.name";
}
