package com.appodeal.advertising;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class AppSetIdFetchContinuation   extends ContinuationImpl {
    public int label;
    public final AppSetIdReceiver owner;
    public Object result;
    public AppSetIdReceiver receiver;
    public Mutex mutex;
    public Object context;

    public AppSetIdFetchContinuation(AppSetIdReceiver appSetIdReceiver, Continuation continuation) {
        super(continuation);
        this.owner = appSetIdReceiver;
    }

    /**
     * Only result is written here; after setting label's sign bit it re-enters
     * owner.getAppSetIdInfo with null and this.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        label |= Integer.MIN_VALUE;
        this.result = obj;
        return this.owner.getAppSetIdInfo(null, this);
    }
}
