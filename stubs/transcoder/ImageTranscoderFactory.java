// Stand-in for Fresco's ImageTranscoderFactory: gives a transcoder that resizes only when resizing is enabled.
package transcoder;

public class ImageTranscoderFactory {
    public ImageTranscoder createImageTranscoder(String imageFormat, boolean resizingEnabled) {
        return new ImageTranscoder(resizingEnabled);
    }
}
