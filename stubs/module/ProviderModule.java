// Stand-in for the client's provider module: holds the providers it is given.
package module;

public final class ProviderModule {
    public final Object[] providers;

    public ProviderModule(Object a, Object b, Object c, Object d) {
        providers = new Object[] {a, b, c, d};
    }
}
