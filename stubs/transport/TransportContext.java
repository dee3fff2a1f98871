// Stand-in for the data transport's TransportContext and its builder: backend name, priority and extras.
package transport;

import util.PriorityMapping;

public class TransportContext {
    public String backendName;
    public PriorityMapping priority;
    public byte[] extras;

    /**
     * Priority stays null here, unlike the real builder, which starts it at DEFAULT.
     */
    public static TransportContext builder() {
        return new TransportContext();
    }

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public TransportContext build() {
        return this;
    }
}
