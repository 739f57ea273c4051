package com.appodeal.advertising;

public final class GetAppSetIdScopeContinuation  extends R4.c_2 {
    public int label;
    public final AppSetIdReceiver receiver;
    public Object result;

    public GetAppSetIdScopeContinuation(AppSetIdReceiver appSetIdReceiver, P4.d_2 continuation) {
        super(continuation);
        this.receiver = appSetIdReceiver;
    }

    /**
     * Sets label's sign bit and keeps the resume value, then re-enters getAppSetIdScope with null
     * and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.label |= Integer.MIN_VALUE;
        this.result = obj;
        return this.receiver.getAppSetIdScope(null, this);
    }
}
