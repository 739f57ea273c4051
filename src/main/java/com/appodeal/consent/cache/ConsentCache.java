package com.appodeal.consent.cache;

import L4.n_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.SuspendLambdaGroup;

import j5.H_2;
import j5.z_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentCache {
    public SharedPreferences apdPreferences;
    public SharedPreferences consentPreferences;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Runs the setup lambda on q5.d_2.c through z_2.A and returns COROUTINE_SUSPENDED when
     * suspended, otherwise n_2.a.
     */
    public final Object initialize(Context context, R4.c_2 continuation) {
        q5.e_2 dispatcher = H_2.a;
        Object result = z_2.A(q5.d_2.c, new SuspendLambdaGroup(this, context, null, 11), continuation);
        return result == Q4.a_2.COROUTINE_SUSPENDED ? result : n_2.a;
    }
}
