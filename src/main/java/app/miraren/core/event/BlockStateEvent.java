package app.miraren.core.event;

import android.os.Bundle;

import app.miraren.core.interfaces.MethodCallResult;

public final class BlockStateEvent {
   public int a;
   public boolean b;
   public Bundle c;
   public MethodCallResult<Void> d;
   public boolean e;
}
