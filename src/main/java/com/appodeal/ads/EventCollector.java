/*
 * A Function2 stage that passes each event to every subscriber of the pipeline, in the order
 * toArray gives. It returns Unit without ever suspending.
 */
package com.appodeal.ads;

import com.appodeal.ads.services.ua.ServiceEvent;
import com.appodeal.ads.services.ua.ServiceEventPipeline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * First stage of the ServiceEventPipeline: tells each subscriber of the pipeline about the event.
 */
public final class EventCollector implements Function2<Object, Object, Object> {

    public final ServiceEventPipeline pipeline;

    public EventCollector(ServiceEventPipeline pipeline, Continuation continuation) {
        this.pipeline = pipeline;
    }

    @Override
    public Object invoke(Object event, Object continuation) {
        // Each subscriber must be a Function1 taking a ServiceEvent. Otherwise the cast throws,
        // and the subscribers after it are never reached.
        for (Object subscriber : pipeline.subscribers.toArray()) {
            ((Function1<ServiceEvent, ?>) subscriber).invoke((ServiceEvent) event);
        }
        return Unit.INSTANCE;
    }
}
