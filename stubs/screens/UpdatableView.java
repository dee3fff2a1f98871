// Stand-in for react-native-screens' updatable view: a view that refreshes on request.
package screens;

public interface UpdatableView {
    void update();
}
