// Stand-in for kotlinx.coroutines' FlowCollector: emit takes one value of a flow.
package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
