package app.miraren.core;

public final class BlockStateBroadcastReceiver {
   public static int a;
}
