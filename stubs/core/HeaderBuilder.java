// Stand-in for an HTTP client's header builder type: marks the builder of a header list.
package core;

public interface HeaderBuilder {
}
