// Stand-in for androidx's Fragment: a plain fragment.
package androidx.fragment.app;

public class Fragment {
}
