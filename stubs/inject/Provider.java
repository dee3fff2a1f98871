// Stand-in for a dependency-injection provider: gives its value when asked.
package inject;

public interface Provider {
    Object get();
}
