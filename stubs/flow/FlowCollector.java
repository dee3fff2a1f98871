// Stand-in for kotlinx.coroutines' FlowCollector: emit takes one value of a flow.
package flow;

public interface FlowCollector {
    Object emit(Object value, callback.Continuation continuation);
}
