// Stand-in for kotlin's map builders; hands on to kotlin's mapOf.
package m4;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class s_2 {
    public static Map e(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
