// Stand-in for react-native-screens' search bar view: its close listener and back-press overrider.
package screens;

import androidx.appcompat.widget.d1_2;

public class SearchHostView {
    public d1_2 closeListener;
    public final FragmentBackPressOverrider backCallbackHolder = new FragmentBackPressOverrider();
}
