/*
 * Marks a store not yet loaded; it carries a null value.
 */
package app.coroutines;

public final class InitialState extends StoreState {
    public InitialState() {
        super(null);
    }
}
