// Stand-in for Fresco's ProducerContext: the context a producer runs a request in.
package com.facebook.imagepipeline.producers;

public interface ProducerContext {
}
