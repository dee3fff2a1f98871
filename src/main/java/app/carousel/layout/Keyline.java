/*
 * Declares an empty final layout type with no state or behaviour.
 */
package app.carousel.layout;

public final class Keyline {
}
