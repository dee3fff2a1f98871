// Stand-in for DataStore's CorruptionException: what a serializer throws on bytes it cannot read.
package serial;

public class CorruptionException extends java.io.IOException {
    public CorruptionException(String message) {
        super(message);
    }
}
