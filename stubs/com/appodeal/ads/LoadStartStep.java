package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for the Appodeal SDK core's load-start step (not served): counts one load start of the ad
 * type in the tracker.
 */
public final class LoadStartStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoadTracker tracker;
    public final AdType adType;
    public final AdObject adObject;

    public LoadStartStep(LoadTracker tracker, AdType adType, AdObject adObject, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
        this.adType = adType;
        this.adObject = adObject;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LoadStartStep(tracker, adType, adObject, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LoadStartStep) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        tracker.loadStarts.computeIfAbsent(adType, type -> new AtomicInteger()).incrementAndGet();
        return Unit.INSTANCE;
    }
}
