// Stand-in for the item library's config: wrapped by a ConfigAdapter.
package items;

public class ItemConfig {
}
