// Stand-in for CameraX's capture tag bundle.
package C;

import java.util.Collections;
import java.util.Map;

public final class S0_2 {
    public static final S0_2 b = new S0_2(Collections.emptyMap());
    public final Map<String, Object> a;

    public S0_2(Map<String, Object> tags) {
        this.a = tags;
    }
}
