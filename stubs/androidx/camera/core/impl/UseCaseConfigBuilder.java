// Stand-in for CameraX's use-case config builder interface.
package androidx.camera.core.impl;

public interface UseCaseConfigBuilder {
    Config getMutableConfig();

    UseCaseConfig getUseCaseConfig();
}
