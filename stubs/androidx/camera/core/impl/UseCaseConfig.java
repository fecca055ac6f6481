// Stand-in for CameraX's use-case config interface, with its use-case-type option key.
package androidx.camera.core.impl;

public interface UseCaseConfig extends Config {
    String OPTION_CAPTURE_TYPE = "camerax.useCaseConfigType";
}
