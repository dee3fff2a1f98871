// Stand-in for androidx.sqlite's open-helper configuration: the database name and its callback.
package sqlite;

public class OpenHelperConfig {
    public final String name;
    public final OpenHelperCallback callback;

    public OpenHelperConfig(String name, OpenHelperCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
