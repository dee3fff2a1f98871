// Stand-in for DataStore's Serializer: the value when no file exists, and reading and writing a value on a stream.
package serial;

import java.io.IOException;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(java.io.InputStream in, callback.Continuation continuation) throws IOException;

    Object writeTo(Object value, java.io.OutputStream out, callback.Continuation continuation) throws IOException;
}
