/*
 * Holds the suspended state of AppSetIdSuccessListener.request: on resume it saves the incoming
 * value and re-enters request with this frame.
 */
package com.appodeal.ads.regulator.usecases;

import com.appodeal.ads.ext.ResultBox;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;

public final class IabConsentContinuation extends ContinuationImpl {
    public final AppSetIdSuccessListener adapter;
    public Object result;
    public int label;

    public IabConsentContinuation(AppSetIdSuccessListener adapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // This frame is the only state passed in; every other argument is null or false.
        Object response = adapter.request(null, false, null, null, this);
        // If request suspends again the marker goes up as is; any other value is boxed before
        // returning.
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return ResultBox.boxResult(response);
    }
}
