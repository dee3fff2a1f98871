// Stand-in for kotlinx.coroutines' Flow: collect hands its values to the collector.
package flow;

public interface DataFlow {
    Object collect(FlowCollector collector, callback.Continuation continuation);
}
