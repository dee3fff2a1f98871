// Stand-in for the data transport's transformer: turns an event into its payload.
package encoding;

public interface EventTransformer<T, R> {
    R apply(T value);
}
