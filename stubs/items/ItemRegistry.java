// Stand-in for the item library's registry: an attach target with nothing registered.
package items;

import callbacks.AttachTarget;

public class ItemRegistry implements AttachTarget {
}
