// Stand-in for Fresco's ResizeAndRotateProducer: holds the buffer factory (b) its consumers write into.
package com.facebook.imagepipeline.producers;

import core.BufferFactory;

public class ResizeAndRotateProducer {
    public final BufferFactory b;

    public ResizeAndRotateProducer(BufferFactory b) {
        this.b = b;
    }
}
