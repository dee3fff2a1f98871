/*
 * Sends a block-state change for one event type through the EventBus, with the completer given at
 * construction wrapped in a handler that the event carries as its callback.
 */
package app.miraren.tasks;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.miraren.core.event.BlockStateEvent;

import dispatch.MultiTaskHandler;
import engine.EventBus;

public final class BlockStateNotifier {
   public final boolean blocked;
   public final Completer completer;
   public final int eventType;

   public BlockStateNotifier(Completer completer, int eventType, boolean blocked) {
      this.completer = completer;
      this.eventType = eventType;
      this.blocked = blocked;
   }

   public void sendEvent(Bundle extras) {
      // A new handler is built on each call, so each posted event gets its own callback around the
      // same completer.
      MultiTaskHandler handler = new MultiTaskHandler(this.completer, 8);
      BlockStateEvent event = new BlockStateEvent();
      event.e = false;
      event.type = this.eventType;
      event.callback = handler;
      event.blocked = this.blocked;
      event.extras = extras;
      EventBus.post(event);
   }
}
