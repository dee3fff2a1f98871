// Stand-in for androidx concurrent's CallbackToFutureAdapter.Resolver: attaches a completer, returns a label.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface CompleterResolver<T> {
    Object attachCompleter(CallbackToFutureAdapter.Completer<T> completer);
}
