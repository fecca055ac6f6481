// Stand-in for CameraX's stream-sharing config.
package androidx.camera.core.streamsharing;

import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;

public final class StreamSharingConfig implements UseCaseConfig {
    private final OptionsBundle config;

    public StreamSharingConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Object retrieveOption(Object key, Object defaultValue) {
        return config.retrieveOption(key, defaultValue);
    }
}
