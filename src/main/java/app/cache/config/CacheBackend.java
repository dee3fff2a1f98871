/*
 * Holds one eagerly created, process-wide instance returned by getInstance.
 */
package app.cache.config;

public final class CacheBackend {
    private static final CacheBackend INSTANCE = new CacheBackend();

    public static CacheBackend getInstance() {
        return INSTANCE;
    }
}
