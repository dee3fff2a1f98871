// Stand-in for appcompat's MenuBuilder: an opaque menu object.
package menu;

public class MenuBuilder {
}
