// Stand-in for the client's client provider: holds two providers and gives the first one's value.
package provider;

import inject.Provider;

public final class ClientProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public ClientProvider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return first.get();
    }
}
