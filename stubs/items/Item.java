// Stand-in for the item library's item: what attach callbacks are told about.
package items;

public class Item {
}
