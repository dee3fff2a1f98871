// Stand-in for Fresco's EncodedImage: encoded bytes held by reference, with format, size and rotation read from them.
package image;

import android.graphics.ColorSpace;
import android.media.ExifInterface;

import core.PooledByteBuffer;
import imageformat.ImageFormats;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import references.CloseableRef;

public class EncodedImage implements Closeable {
    private final CloseableRef<PooledByteBuffer> ref;
    public String imageFormat = ImageFormats.UNKNOWN;
    public ColorSpace colorSpace;
    public int width = -1, height = -1, rotationAngle = -1;

    public EncodedImage(CloseableRef<PooledByteBuffer> ref) {
        this.ref = ref.cloneRef();
    }

    public byte[] getBytes() {
        return ref.get().toBytes();
    }

    public void parseMetadataIfNeeded() {
        if (rotationAngle < 0) parseMetadata();
    }

    public void parseMetadata() {
        byte[] bytes = getBytes();
        imageFormat = ImageFormats.of(bytes);
        rotationAngle = 0;
        // Only JPEG gets a width and height here, whereas Fresco also reads them for other formats
        // such as PNG.
        if (!ImageFormats.JPEG.equals(imageFormat)) return;
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(bytes));
            width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, -1);
            height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, -1);
            int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            rotationAngle = o == 6 ? 90 : o == 3 ? 180 : o == 8 ? 270 : 0;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        ref.close();
    }
}
