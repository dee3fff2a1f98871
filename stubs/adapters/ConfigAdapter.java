// Stand-in for the item library's config adapter: an attach target that keeps the config it wraps.
package adapters;

import callbacks.AttachTarget;
import items.ItemConfig;

public class ConfigAdapter implements AttachTarget {
    public final ItemConfig config;

    public ConfigAdapter(ItemConfig config) {
        this.config = config;
    }
}
