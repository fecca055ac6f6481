// Stand-in for Firebase Analytics' log channel: records the lines it gets.
package S1;

import java.util.ArrayList;
import java.util.List;

public final class N_2 {
    public final List<String> lines = new ArrayList<>();

    public void a(String message) {
        lines.add(message);
    }

    public void b(Object value, String message) {
        lines.add(message + ": " + value);
    }
}
