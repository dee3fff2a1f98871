// Stand-in for DataStore's Serializer: the value when no file exists, and reading and writing a value on a stream.
package serial;

import java.io.IOException;
import kotlin.coroutines.Continuation;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(java.io.InputStream in, Continuation continuation) throws IOException;

    Object writeTo(Object value, java.io.OutputStream out, Continuation continuation) throws IOException;
}
