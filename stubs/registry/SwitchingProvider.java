// Stand-in for the client's switching provider: holds the three parts it chooses from and gives itself.
package registry;

import inject.Provider;

public final class SwitchingProvider implements Provider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SwitchingProvider(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }
}
