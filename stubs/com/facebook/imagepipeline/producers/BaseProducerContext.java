// Stand-in for Fresco's BaseProducerContext: holds the request (a) and the producer listener (c).
package com.facebook.imagepipeline.producers;

import com.facebook.imagepipeline.request.ImageRequest;

public class BaseProducerContext implements ProducerContext {
    public final ImageRequest a;
    public final ProducerListener c;

    public BaseProducerContext(ImageRequest a, ProducerListener c) {
        this.a = a;
        this.c = c;
    }
}
