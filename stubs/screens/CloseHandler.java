// Stand-in for react-native-screens' search close handler: counts the closes it handles.
package screens;

public class CloseHandler {
    public int closes;

    public static void handleClose(CloseHandler handler) {
        handler.closes++;
    }
}
