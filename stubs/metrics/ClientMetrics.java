// Stand-in for CCT's ClientMetrics: per-source dropped-event counts (window and storage parts left unset).
package metrics;

import java.util.List;

public class ClientMetrics {
    public final List<Object> sourceEntries;
    public final String appNamespace;

    public ClientMetrics(List<Object> sourceEntries, String appNamespace) {
        this.sourceEntries = sourceEntries;
        this.appNamespace = appNamespace;
    }
}
