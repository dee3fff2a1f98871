// Stand-in for Fresco's ImageRequest: the resize and rotation a request asks for.
package com.facebook.imagepipeline.request;

import options.ResizeOptions;
import options.RotationOptions;

public class ImageRequest {
    public final RotationOptions rotationOptions;
    public final ResizeOptions resizeOptions;

    public ImageRequest(RotationOptions rotationOptions, ResizeOptions resizeOptions) {
        this.rotationOptions = rotationOptions;
        this.resizeOptions = resizeOptions;
    }
}
