/*
 * Wraps a two-argument suspending block as a suspend lambda. invoke builds a fresh instance bound
 * to the value and completion, then invokeSuspend runs the block once on that value.
 */
package app.data.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function2 block;
   public Object value;
   public int label;

   public CollectBlock(Function2 block, Continuation completion) {
      super(2, completion);
      this.block = block;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each call gets its own instance, so label starts at 0 and calls share no state.
      CollectBlock collectBlock = new CollectBlock(block, completion);
      collectBlock.value = value;
      return collectBlock;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Unit is a placeholder first result; at label 0 it is only checked for failure before the
      // block starts.
      return ((CollectBlock) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   // Runs the block on the value; a resumption passes the block's result on.
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (label != 0) {
         return result;
      }
      label = 1;
      return block.invoke(value, this);
   }
}
