/*
 * Holds the suspended state of ServicesProvider.logEvent, keeping the event's name, payload and
 * adapter across suspension.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public ServicesProvider service;
    public String adapterName;
    public Map payload;
    public String name;
    public final ServicesProvider owner;
    public int label;
    public Object result;

    public ServiceCallContinuation(ServicesProvider servicesProvider, ContinuationImpl continuation) {
        super(continuation);
        owner = servicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters logEvent with this frame, and its result goes back unboxed, including a
        // suspension marker.
        return owner.logEvent(null, null, null, this);
    }
}
