// Stand-in for appcompat's SearchView close listener: a() handles the close.
package androidx.appcompat.widget;

public interface d1_2 {
    boolean a();
}
