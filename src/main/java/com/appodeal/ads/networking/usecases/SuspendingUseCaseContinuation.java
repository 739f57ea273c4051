package com.appodeal.ads.networking.usecases;

import L4.i_2;

import R4.c_2;

import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;

public final class SuspendingUseCaseContinuation extends c_2 {

    public AppSetIdSuccessListener cachedAdapter;
    public final AppSetIdSuccessListener adapter;
    public int state;
    public Object result;

    public SuspendingUseCaseContinuation(AppSetIdSuccessListener basicAdapter, c_2 continuation) {
        super(continuation);
        this.adapter = basicAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state so execute can tell a resumed call from a fresh one.
        this.state |= Integer.MIN_VALUE;
        Object v = this.adapter.execute(this);
        // The suspended marker passes through unchanged; any other result is wrapped.
        return v == Q4.a_2.COROUTINE_SUSPENDED ? v : new i_2(v);
    }
}
