package app.coroutines;

import kotlin.jvm.functions.Function2;

public abstract class FlowSource {
    public flow.DataFlow data;

    public abstract Object updateData(Function2 block, runtime.BaseContinuation continuation);
}
