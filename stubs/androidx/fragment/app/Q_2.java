// Stand-in for the fragment library's back-pressed callback: counts its removals.
package androidx.fragment.app;

public class Q_2 {
    public int removals;

    public void remove() {
        removals++;
    }
}
