// Stand-in for react-native-screens' back-press overrider: whether its callback is added (a) and the callback (d).
package screens;

import androidx.fragment.app.Q_2;

public class FragmentBackPressOverrider {
    public boolean a;
    public Q_2 d;
}
