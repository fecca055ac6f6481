// Stand-in for Firebase's JSON value writer.
package com.google.firebase.encoders.json;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.function.Function;

public final class JsonValueWriter {
    public final JsonWriter jsonWriter;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final Object fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonValueWriter(Writer out, Map objectEncoders, Map valueEncoders,
            Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonValueWriter add(Object v) throws IOException {
        if (v == null) {
            jsonWriter.nullValue();
        } else if (v instanceof String) {
            jsonWriter.value((String) v);
        } else if (v instanceof Boolean) {
            jsonWriter.value((Boolean) v);
        } else if (v instanceof Number) {
            jsonWriter.value((Number) v);
        } else if (v instanceof Map) {
            jsonWriter.beginObject();
            for (Object o : ((Map) v).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (e.getValue() != null || !ignoreNullValues) {
                    // Any key is written as String.valueOf text; Firebase's writer throws
                    // EncodingException for non-String map keys.
                    jsonWriter.name(String.valueOf(e.getKey()));
                    add(e.getValue());
                }
            }
            jsonWriter.endObject();
        } else if (v instanceof Iterable) {
            jsonWriter.beginArray();
            for (Object o : (Iterable) v) {
                add(o);
            }
            jsonWriter.endArray();
        } else if (v.getClass().isArray()) {
            jsonWriter.beginArray();
            for (int i = 0; i < Array.getLength(v); i++) {
                add(Array.get(v, i));
            }
            jsonWriter.endArray();
        } else {
            // Other types go through an encoder (a Function to an encodable value), if any.
            Object f = objectEncoders.getOrDefault(v.getClass(),
                    valueEncoders.getOrDefault(v.getClass(), fallbackEncoder));
            if (f == null) {
                throw new IOException("No encoder for " + v.getClass());
            }
            add(((Function) f).apply(v));
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
