// Stand-in for Kotlin's progression step under another name: hands on to kotlin-stdlib.
package support;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import ranges.IntProgressionRange;

public final class Progressions {
    public static IntProgression step(IntProgressionRange range, int step) {
        return RangesKt.step(range.progression, step);
    }
}
