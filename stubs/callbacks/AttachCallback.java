// Stand-in for the item library's attach callback: told when an item is attached, removed or detached.
package callbacks;

import items.Item;

public interface AttachCallback {
    void onAttached(Item item);

    void onRemoved(Item item);

    void onDetached(Item item);
}
