// Stand-in for the client's service factory: holds the providers it is given.
package registry;

public final class ServiceFactory {
    public final Object[] providers;

    public ServiceFactory(Object a, Object b, Object c, Object d, Object e) {
        providers = new Object[] {a, b, c, d, e};
    }
}
