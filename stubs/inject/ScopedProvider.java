// Stand-in for a dependency-injection scoped provider: asks its delegate once and keeps that instance.
package inject;

public final class ScopedProvider implements Provider {
    public final Provider delegate;
    private Object instance;

    private ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static ScopedProvider of(Provider delegate) {
        return new ScopedProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (instance == null) {
            instance = delegate.get();
        }
        return instance;
    }
}
