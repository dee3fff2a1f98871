// Stand-in for Fresco's RotationOptions: a forced angle (0 for none) or AUTO, the image's own EXIF rotation.
package options;

public class RotationOptions {
    public static final int AUTO = -1;
    public final int angle;

    public RotationOptions(int angle) {
        this.angle = angle;
    }
}
