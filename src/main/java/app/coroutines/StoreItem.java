package app.coroutines;

import kotlin.coroutines.Continuation;

/**
 * Work run once on the first value read. A suspension is signalled by returning
 * COROUTINE_SUSPENDED.
 */
public interface StoreItem {
    Object run(Object value, Continuation continuation);
}
