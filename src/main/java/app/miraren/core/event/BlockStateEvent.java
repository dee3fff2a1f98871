/*
 * Mutable carrier of a block-state change: type, blocked flag, extras and completion callback.
 */
package app.miraren.core.event;

import android.os.Bundle;

import app.miraren.core.interfaces.MethodCallResult;

public final class BlockStateEvent {
   public int type;
   public boolean blocked;
   public Bundle extras;
   public MethodCallResult<Void> callback;
   public boolean e;
}
