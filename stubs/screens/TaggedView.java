// Stand-in for react-native-screens' view holder: the react tag of the view to update.
package screens;

public class TaggedView {
    public int reactTag;
}
