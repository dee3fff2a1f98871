// Stand-in for Fresco's ResizeOptions: the size a request wants the image brought down to.
package options;

public class ResizeOptions {
    public final int width, height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
