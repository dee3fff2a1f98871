// Stand-in for Kotlin's ranges helpers: coerceIn, handed on to kotlin-stdlib.
package util;

import kotlin.ranges.RangesKt;

public final class Ranges {
    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
