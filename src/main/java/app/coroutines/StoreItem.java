package app.coroutines;

public interface StoreItem {
    Object run(Object value, callback.Continuation continuation);
}
