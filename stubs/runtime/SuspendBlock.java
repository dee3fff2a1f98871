// Stand-in for Kotlin's SuspendLambda: a suspend lambda of n arguments whose create binds its argument and completion.
package runtime;

public abstract class SuspendBlock extends BaseContinuation {
    public SuspendBlock(int arity, callback.Continuation completion) {
        super(completion);
    }

    public abstract callback.Continuation create(Object value, callback.Continuation completion);
}
