/*
 * Holds the suspended state of ServicesProvider.trackRevenue, keeping the revenue info and
 * provider across suspension.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevenueInfoContinuation extends ContinuationImpl {
    public ServicesProvider service;
    public final ServicesProvider owner;
    public RevenueInfo revenueInfo;
    public int label;
    public Object result;

    public RevenueInfoContinuation(ServicesProvider servicesProvider, ContinuationImpl continuation) {
        super(continuation);
        owner = servicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters trackRevenue with this frame, and its return value, including a suspension
        // marker, is passed back unboxed.
        return owner.trackRevenue(null, this);
    }
}
