/*
 * Keeps two SharedPreferences references and an initialized flag that starts false. initialize
 * hands this instance and a Context to a setup lambda that runs on the IO dispatcher, so any
 * blocking work in it stays off the calling thread.
 */
package com.appodeal.consent.cache;

import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.SuspendLambdaGroup;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentCache {
    public SharedPreferences apdPreferences;
    public SharedPreferences consentPreferences;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Runs the setup lambda on Dispatchers.IO through withContext and returns COROUTINE_SUSPENDED
     * when suspended, otherwise Unit.
     */
    public final Object initialize(Context context, ContinuationImpl continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new SuspendLambdaGroup(this, context, null, 11), continuation);
        // Any non-suspended result is replaced by Unit, so the lambda's own value never reaches
        // the caller.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
