// Stand-in for appcompat's popup callback marker: an empty interface.
package androidx.appcompat.widget;

public interface p0_2 {
}
