// Stand-in for RecyclerView's ItemAnimator.ItemHolderInfo: an item's left and top bounds.
package core;

public class ItemInfo {
    public int left;
    public int top;
}
