package app.miraren.tasks;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.miraren.core.event.BlockStateEvent;

import dispatch.MultiTaskHandler;
import engine.EventBus;

public final class BlockStateNotifier {
   public final boolean background;
   public final Completer completer;
   public final int eventType;

   public BlockStateNotifier(Completer completer, int eventType, boolean background) {
      this.completer = completer;
      this.eventType = eventType;
      this.background = background;
   }

   /**
    * Each call builds a new BlockStateEvent from the constructor's values, the given extras and a
    * fresh MultiTaskHandler around completer, then posts it on EventBus.
    */
   public void sendEvent(Bundle extras) {
      MultiTaskHandler handler = new MultiTaskHandler(this.completer, 8);
      BlockStateEvent event = new BlockStateEvent();
      event.e = false;
      event.a = this.eventType;
      event.d = handler;
      event.b = this.background;
      event.c = extras;
      EventBus.post(event);
   }
}
