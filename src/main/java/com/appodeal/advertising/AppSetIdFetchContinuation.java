package com.appodeal.advertising;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class AppSetIdFetchContinuation   extends ContinuationImpl {
    public int label;
    public final AppSetIdReceiver receiver2;
    public Object result2;
    public AppSetIdReceiver receiver;
    public Mutex profileSource;
    public Object result;

    public AppSetIdFetchContinuation(AppSetIdReceiver appSetIdReceiver, Continuation continuation) {
        super(continuation);
        this.receiver2 = appSetIdReceiver;
    }

    /**
     * Only receiver2 and result2 are written here; after setting label's sign bit it re-enters
     * receiver2.a with null and this.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        label |= Integer.MIN_VALUE;
        this.result2 = obj;
        return this.receiver2.getAppSetIdInfo(null, this);
    }
}
