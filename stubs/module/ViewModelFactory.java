// Stand-in for the client's view-model factory: holds the providers it is given.
package module;

public final class ViewModelFactory {
    public final Object[] providers;

    public ViewModelFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        providers = new Object[] {a, b, c, d, e, f, g};
    }
}
