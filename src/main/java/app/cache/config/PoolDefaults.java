package app.cache.config;

/**
 * Holds a default that is read once, when the class loads.
 */
public final class PoolDefaults {
    // One 4 MiB bucket entry per processor; availableProcessors() is never below 1.
    public static final int trimFactor = Runtime.getRuntime().availableProcessors();
}
