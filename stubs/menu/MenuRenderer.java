// Stand-in for appcompat's menu as menu callbacks receive it: an opaque menu object.
package menu;

public class MenuRenderer {
}
