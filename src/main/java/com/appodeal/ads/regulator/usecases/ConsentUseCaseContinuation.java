/*
 * Holds the suspended state of ConsentUseCase.loadConsentInfo, and invokeSuspend re-enters that
 * method with this same frame each time it resumes.
 */
package com.appodeal.ads.regulator.usecases;

import com.appodeal.ads.ext.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentUseCaseContinuation extends ContinuationImpl {
    public final ConsentUseCase useCase;
    public Object result;
    public int label;

    public ConsentUseCaseContinuation(ConsentUseCase consentUseCase, ContinuationImpl continuation) {
        super(continuation);
        useCase = consentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        Object consentInfo = useCase.loadConsentInfo(null, this);
        // A repeated suspension passes the marker up unchanged; a finished call has its raw value
        // boxed as the result.
        if (consentInfo == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return consentInfo;
        }
        return ResultBox.boxResult(consentInfo);
    }
}
