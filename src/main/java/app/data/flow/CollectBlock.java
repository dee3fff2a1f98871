package app.data.flow;

import kotlin.jvm.functions.Function2;

public final class CollectBlock extends runtime.SuspendBlock implements Function2 {
   public final Function2 block;
   public Object value;
   public int label;

   public CollectBlock(Function2 block, callback.Continuation completion) {
      super(2, completion);
      this.block = block;
   }

   @Override
   public final callback.Continuation create(Object value, callback.Continuation completion) {
      CollectBlock collectBlock = new CollectBlock(block, completion);
      collectBlock.value = value;
      return collectBlock;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((CollectBlock) create(value, (callback.Continuation) continuation)).invokeSuspend(core.Unit.INSTANCE);
   }

   // Runs the block on the value; a resumption passes the block's result on.
   @Override
   public final Object invokeSuspend(Object result) {
      com.facebook.imagepipeline.nativecode.b_2.I(result);
      if (label != 0) {
         return result;
      }
      label = 1;
      return block.invoke(value, this);
   }
}
