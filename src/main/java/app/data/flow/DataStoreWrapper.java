/*
 * Adapts a FlowSource to Collector. collect wraps the caller's block in a CollectBlock and hands
 * it, with the continuation, to the source's updateData, returning that result; getData returns
 * the source's data flow directly.
 */
package app.data.flow;

import app.coroutines.Collector;
import app.coroutines.FlowSource;

import flow.DataFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStoreWrapper implements Collector {
   public final FlowSource dataSource;

   public DataStoreWrapper(FlowSource dataSource) {
      this.dataSource = dataSource;
   }

   @Override
   public final Object collect(Function2 block, ContinuationImpl continuation) {
      CollectBlock collectBlock = new CollectBlock(block, null);
      return dataSource.updateData(collectBlock, continuation);
   }

   @Override
   public final DataFlow getData() {
      return dataSource.data;
   }
}
