/*
 * Continuation that lets the adapter's suspending execute call resume. It stores the value it was
 * resumed with and calls execute again, passing itself.
 */
package com.appodeal.ads.networking.usecases;

import static com.appodeal.ads.ext.ResultBox.boxResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;

public final class SuspendingUseCaseContinuation extends ContinuationImpl {

    public AppSetIdSuccessListener cachedAdapter;
    public final AppSetIdSuccessListener adapter;
    public int state;
    public Object result;

    public SuspendingUseCaseContinuation(AppSetIdSuccessListener basicAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.adapter = basicAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this entry as a resumption and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        Object v = this.adapter.execute(this);
        // A suspension marker is passed back untouched, and any other value is wrapped with
        // boxResult.
        return v == CoroutineSingletons.COROUTINE_SUSPENDED ? v : boxResult(v);
    }
}
