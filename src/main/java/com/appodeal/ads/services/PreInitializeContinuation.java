package com.appodeal.ads.services;

import com.appodeal.ads.modules.common.internal.service.Service;

import static com.appodeal.ads.ext.ResultBox.boxResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for preInitialize; label and result carry its progress between resumptions.
 */
public final class PreInitializeContinuation extends ContinuationImpl {
    public Service service;
    public final ServiceInitializer initializer;
    public int label;
    public Object result;

    public PreInitializeContinuation(ServiceInitializer serviceInitializer, Continuation continuation) {
        super(continuation);
        initializer = serviceInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumed frame so preInitialize continues at label.
        label |= Integer.MIN_VALUE;
        Object outcome = initializer.preInitialize(null, null, this);
        // The suspension marker returns unwrapped; a finished value is boxed in Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return boxResult(outcome);
    }
}
