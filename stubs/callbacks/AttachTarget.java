// Stand-in for the item library's attach target: what an attach callback wraps.
package callbacks;

public interface AttachTarget {
}
