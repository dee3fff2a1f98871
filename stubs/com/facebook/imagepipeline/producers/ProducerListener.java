// Stand-in for Fresco's ProducerListener2: records what each producer reports.
package com.facebook.imagepipeline.producers;

import collections.ImmutableMap;
import java.util.ArrayList;
import java.util.List;

public class ProducerListener {
    public final List<String> events = new ArrayList<>();
    public ImmutableMap extraMap;
    public Throwable failure;

    public void onProducerStart(ProducerContext context, String producer) {
        events.add("start " + producer);
    }

    public void onProducerFinishWithSuccess(ProducerContext context, String producer, ImmutableMap extra) {
        events.add("success " + producer);
        extraMap = extra;
    }

    public void onProducerFinishWithFailure(ProducerContext context, String producer, Throwable t, ImmutableMap extra) {
        events.add("failure " + producer);
        failure = t;
        extraMap = extra;
    }
}
