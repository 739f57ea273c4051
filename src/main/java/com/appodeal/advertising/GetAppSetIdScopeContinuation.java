/*
 * Continuation used by AppSetIdReceiver.getAppSetIdScope: resuming it stores the passed value in
 * result, ORs Integer.MIN_VALUE into label, and re-enters getAppSetIdScope with null and this
 * continuation, returning whatever that call returns.
 */
package com.appodeal.advertising;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAppSetIdScopeContinuation  extends ContinuationImpl {
    public int label;
    public final AppSetIdReceiver receiver;
    public Object result;

    public GetAppSetIdScopeContinuation(AppSetIdReceiver appSetIdReceiver, Continuation continuation) {
        super(continuation);
        this.receiver = appSetIdReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label |= Integer.MIN_VALUE;
        this.result = obj;
        return this.receiver.getAppSetIdScope(null, this);
    }
}
