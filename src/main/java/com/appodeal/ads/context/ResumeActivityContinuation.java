package com.appodeal.ads.context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Holds suspension state for ActivityProviderImpl.awaitResumedActivity: result keeps the value passed on resume,
 * and label tracks progress.
 */
public final class ResumeActivityContinuation extends ContinuationImpl {

    public final ActivityProviderImpl owner;
    public Object result;
    public int label;
    public ActivityProviderImpl lastOwner;

    public ResumeActivityContinuation(ActivityProviderImpl activityProvider, Continuation requestContext) {
        super(requestContext);
        this.owner = activityProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored first so the re-entered call can pick it up.
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResumedActivity(this);
    }
}
