// Stand-in for Kotlin's IntProgression under another name: a stepped progression from kotlin-stdlib.
package ranges;

import kotlin.ranges.IntProgression;

public final class IntProgressionRange {
    public final IntProgression progression;

    public IntProgressionRange(int first, int last, int step) {
        progression = IntProgression.Companion.fromClosedRange(first, last, step);
    }
}
