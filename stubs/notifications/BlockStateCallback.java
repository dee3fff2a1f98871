// Stand-in for the notification engine's block-state callback: sends the block-state event with the channel or group bundle.
package notifications;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.miraren.tasks.BlockStateNotifier;

public final class BlockStateCallback {
    private final CallbackToFutureAdapter.Completer completer;
    private final int type;
    private final boolean blocked;

    public BlockStateCallback(CallbackToFutureAdapter.Completer completer, int type, boolean blocked) {
        this.completer = completer;
        this.type = type;
        this.blocked = blocked;
    }

    public void onResult(Bundle bundle) {
        Bundle extras = new Bundle();
        if (bundle != null) {
            extras.putBundle(type == 5 ? "channel" : "channelGroup", bundle);
        }
        new BlockStateNotifier(completer, type, blocked).sendEvent(extras);
    }
}
