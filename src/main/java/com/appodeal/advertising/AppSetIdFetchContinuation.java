package com.appodeal.advertising;

public final class AppSetIdFetchContinuation   extends R4.c_2 {
    public int label;
    public final AppSetIdReceiver receiver2;
    public Object result2;
    public AppSetIdReceiver receiver;
    public r5.a_2 profileSource;
    public Object result;

    public AppSetIdFetchContinuation(AppSetIdReceiver appSetIdReceiver, P4.d_2 continuation) {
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
        return this.receiver2.a(null, this);
    }
}
