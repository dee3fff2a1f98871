// Stand-in for androidx.activity's back-press callback.
package androidx.activity;

public class E_2 {
}
