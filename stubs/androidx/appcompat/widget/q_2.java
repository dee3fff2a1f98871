// Stand-in for appcompat's ActionMenuView item-click listener: a marker its holders implement.
package androidx.appcompat.widget;

public interface q_2 {
}
