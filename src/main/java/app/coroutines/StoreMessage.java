package app.coroutines;

/**
 * An abstract class with no members of its own.
 */
public abstract class StoreMessage {
}
