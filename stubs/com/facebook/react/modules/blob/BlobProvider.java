// Stand-in for React Native's blob provider: writes the blob's bytes into the pipe and closes it.
package com.facebook.react.modules.blob;

import android.os.ParcelFileDescriptor;
import java.io.IOException;
import java.io.OutputStream;

public class BlobProvider {
    public static void a(ParcelFileDescriptor descriptor, byte[] data) {
        try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
            out.write(data);
        } catch (IOException ignored) {
        }
    }
}
