/*
 * Holds the suspended state of ServiceEventSource.handle, and invokeSuspend re-enters handle with
 * this frame on every resume.
 */
package com.appodeal.ads.services.ua;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceEventContinuation extends ContinuationImpl {
    public final ServiceEventSource owner;
    public int label;
    public Object result;

    public ServiceEventContinuation(ServiceEventSource serviceEventSource, Continuation continuation) {
        super(continuation);
        owner = serviceEventSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The return value of handle goes back unboxed, including a suspension marker.
        return owner.handle(null, this);
    }
}
