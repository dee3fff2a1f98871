package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * Source of a data flow. collect takes a two-argument block plus a continuation so it can suspend.
 */
public interface Collector {
    Object collect(Function2 block, runtime.BaseContinuation continuation);

    flow.DataFlow getData();
}
