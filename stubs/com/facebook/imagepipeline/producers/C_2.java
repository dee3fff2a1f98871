// Stand-in for Fresco's Consumer: takes each new result with its status flags.
package com.facebook.imagepipeline.producers;

import image.EncodedImage;

public interface C_2 {
    void c(EncodedImage image, int status);
}
