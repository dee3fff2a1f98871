// Stand-in for the client's service registry.
package registry;

public final class ServiceRegistry {
}
