// Stand-in for the data transport's CctTransportBackend: read timeout and the JSON request encoder.
package cct;

import android.util.JsonWriter;
import cctmodel.BatchedRequest;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import java.util.Map;

public class CctBackend {
    public final int readTimeout;
    public final DataEncoder requestEncoder = (value, writer) -> {
        JsonWriter json = new JsonWriter(writer);
        write(json, value);
        json.flush();
    };

    public CctBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    private static void write(JsonWriter json, Object value) throws IOException {
        if (value instanceof BatchedRequest) {
            json.beginObject().name("logRequest");
            write(json, ((BatchedRequest) value).logRequests);
            json.endObject();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                write(json.name(String.valueOf(e.getKey())), e.getValue());
            }
            json.endObject();
        } else if (value instanceof Iterable) {
            json.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(json, item);
            }
            json.endArray();
        } else if (value == null) {
            // Nulls are written as JSON null here, where the library's request encoder is set to
            // drop null values.
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
