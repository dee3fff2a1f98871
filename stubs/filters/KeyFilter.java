// Stand-in for a key filter: tests one key.
package filters;

public interface KeyFilter<T extends uris.UriKey> {
    boolean apply(T key);
}
