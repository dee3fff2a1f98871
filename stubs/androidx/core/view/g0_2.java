// Stand-in for androidx.core's WindowInsetsAnimationCompat: one insets animation, known by identity.
package androidx.core.view;

public class g0_2 {
}
