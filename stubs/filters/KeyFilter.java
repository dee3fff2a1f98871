// Stand-in for a key filter: tests one key.
package filters;

public interface KeyFilter<T> {
    boolean apply(T key);
}
