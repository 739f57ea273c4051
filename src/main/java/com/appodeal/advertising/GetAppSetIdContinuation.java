/*
 * Resume state for AppSetIdReceiver.getAppSetId: when resumed it keeps the incoming result, sets
 * the sign bit of label and calls getAppSetId again with a null first argument and itself.
 */
package com.appodeal.advertising;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAppSetIdContinuation  extends ContinuationImpl {
    public int label;
    public final AppSetIdReceiver receiver;
    public Object result;

    public GetAppSetIdContinuation(AppSetIdReceiver receiver, Continuation continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        label |= Integer.MIN_VALUE;
        this.result = obj;
        return this.receiver.getAppSetId(null, this);
    }
}
