// Stand-in for Fresco's resize-and-rotate TransformingConsumer: the state its transcoding step reads, and the extra map.
package com.facebook.imagepipeline.producers;

import collections.ImmutableMap;
import image.EncodedImage;
import options.ResizeOptions;
import transcoder.ImageTranscoderFactory;
import transcoder.TranscodeResult;

public class V_2 {
    public final BaseConsumer<EncodedImage> b;
    public final boolean c;
    public final ImageTranscoderFactory d;
    public final ProducerContext e;
    public final ResizeAndRotateProducer h;

    public V_2(BaseConsumer<EncodedImage> b, boolean c, ImageTranscoderFactory d, ProducerContext e,
            ResizeAndRotateProducer h) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.h = h;
    }

    public ImmutableMap m(EncodedImage image, ResizeOptions resize, TranscodeResult result, String transcoderId) {
        // This stub always builds the map, while the library returns null when the listener needs
        // no extra map.
        return ImmutableMap.of("Original size", image.width + "x" + image.height,
                "Requested Size", resize == null ? "Unspecified" : resize.width + "x" + resize.height,
                "Transcoder id", transcoderId, "Transcoding result", String.valueOf(result.transcodeStatus));
    }
}
