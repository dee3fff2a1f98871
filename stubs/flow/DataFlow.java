// Stand-in for kotlinx.coroutines' Flow: collect hands its values to the collector.
package flow;

import kotlin.coroutines.Continuation;

public interface DataFlow {
    Object collect(FlowCollector collector, Continuation continuation);
}
