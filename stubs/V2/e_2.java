// Stand-in for Firebase's JSON value writer.
package V2;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.function.Function;

public final class e_2 {
    public final JsonWriter b;
    private final Map a;
    private final Map c;
    private final Object fallback;
    private final boolean ignoreNulls;

    public e_2(Writer out, Map objectEncoders, Map valueEncoders, Object fallback,
            boolean ignoreNulls) {
        this.b = new JsonWriter(out);
        this.a = objectEncoders;
        this.c = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    public e_2 h(Object v) throws IOException {
        if (v == null) {
            b.nullValue();
        } else if (v instanceof String) {
            b.value((String) v);
        } else if (v instanceof Boolean) {
            b.value((Boolean) v);
        } else if (v instanceof Number) {
            b.value((Number) v);
        } else if (v instanceof Map) {
            b.beginObject();
            for (Object o : ((Map) v).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (e.getValue() != null || !ignoreNulls) {
                    b.name(String.valueOf(e.getKey()));
                    h(e.getValue());
                }
            }
            b.endObject();
        } else if (v instanceof Iterable) {
            b.beginArray();
            for (Object o : (Iterable) v) {
                h(o);
            }
            b.endArray();
        } else if (v.getClass().isArray()) {
            b.beginArray();
            for (int i = 0; i < Array.getLength(v); i++) {
                h(Array.get(v, i));
            }
            b.endArray();
        } else {
            // Other types go through an encoder (a Function to an encodable value), if any.
            Object f = a.getOrDefault(v.getClass(), c.getOrDefault(v.getClass(), fallback));
            if (f == null) {
                throw new IOException("No encoder for " + v.getClass());
            }
            h(((Function) f).apply(v));
        }
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
