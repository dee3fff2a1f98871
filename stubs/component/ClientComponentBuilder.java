// Stand-in for the client's component builder: holds the providers it is wired with.
package component;

import inject.Provider;

public final class ClientComponentBuilder {
    public Provider provideDisplayMetricsProvider;
    public Provider getApplicationContextProvider;
    public Provider clientProvider;
    public Provider secondaryContextProvider;
    public Provider sharedContextProvider;
    public Provider localClientProvider;
    public Provider appConfigProvider;
}
