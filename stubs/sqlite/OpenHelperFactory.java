// Stand-in for androidx.sqlite's open-helper factory: makes an open helper from a configuration.
package sqlite;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig config);
}
