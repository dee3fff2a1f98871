/*
 * Base for sources exposing a value as a data flow, updated by suspending blocks.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class FlowSource {
    public flow.DataFlow data;

    public abstract Object updateData(Function2 block, ContinuationImpl continuation);
}
