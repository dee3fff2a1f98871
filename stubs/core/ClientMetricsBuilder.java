// Stand-in for CCT's ClientMetrics.Builder: collects the parts of a ClientMetrics.
package core;

import java.util.List;
import metrics.ClientMetrics;

public class ClientMetricsBuilder {
    public Object timeWindow;
    public List<Object> sourceEntries;
    public Object globalInfo;
    public String appNamespace;

    public ClientMetrics build() {
        return new ClientMetrics(sourceEntries, appNamespace);
    }
}
