// Stand-in for CameraX's target config option keys.
package androidx.camera.core.internal;

public interface TargetConfig {
    String OPTION_TARGET_CLASS = "camerax.target.class";
    String OPTION_TARGET_NAME = "camerax.target.name";
}
