// Stand-in for Fresco's image transcoder: copies the encoded bytes out and reports whether a resize or rotation applied.
package transcoder;

import android.graphics.ColorSpace;

import image.EncodedImage;
import imageformat.ImageFormats;
import java.io.IOException;
import java.io.OutputStream;
import options.ResizeOptions;
import options.RotationOptions;

public class ImageTranscoder {
    private final boolean resizingEnabled;

    public ImageTranscoder(boolean resizingEnabled) {
        this.resizingEnabled = resizingEnabled;
    }

    public TranscodeResult transcode(EncodedImage image, OutputStream out, RotationOptions rotation,
            ResizeOptions resize, ColorSpace colorSpace) throws IOException {
        if (!ImageFormats.JPEG.equals(image.imageFormat)) return new TranscodeResult(2);
        // The JPEG bytes are copied unchanged, unlike Fresco's transcoders, which decode and
        // re-encode to apply the resize and rotation they report.
        out.write(image.getBytes());
        int angle = rotation.angle == RotationOptions.AUTO ? image.rotationAngle : rotation.angle;
        boolean resized = resizingEnabled && resize != null
                && (image.width > resize.width || image.height > resize.height);
        return new TranscodeResult(resized || angle % 360 != 0 ? 0 : 1);
    }

    public String getIdentifier() {
        return "CopyingTranscoder";
    }
}
