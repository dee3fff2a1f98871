// Stand-in for Fresco's DefaultImageFormats and format checker: names an image's format from its first bytes.
package imageformat;

public final class ImageFormats {
    public static final String JPEG = "JPEG", UNKNOWN = "UNKNOWN";

    public static String of(byte[] b) {
        return b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 && b[2] == (byte) 0xFF ? JPEG : UNKNOWN;
    }
}
