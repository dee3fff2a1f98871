/*
 * Lets callers run a two-argument block as a collector and read its data flow.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Collector {
    Object collect(Function2 block, ContinuationImpl continuation);

    flow.DataFlow getData();
}
