// Stand-in for appcompat's generic callback marker: an empty interface.
package androidx.appcompat.widget;

public interface w1_2<T> {
}
