/*
 * Wraps the handling of one preference change in a coroutine body. The constructor captures the
 * key, the store and the preferences. create copies them into a new instance with a new
 * completion, and invoke creates that copy and runs it at once. invokeSuspend does the refresh
 * synchronously, with no suspension point, and then completes with Unit.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine that PreferenceChangeListener starts for one changed key: it runs IabPreferenceRefresher on the store. */
public final class IabPreferenceUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final RegulatorPreferences store;
    public final SharedPreferences preferences;

    public IabPreferenceUpdater(String key, RegulatorPreferences store, SharedPreferences preferences, Continuation continuation) {
        // The arity of 2 matches Function2's two parameters: the scope and the continuation.
        super(2, continuation);
        this.key = key;
        this.store = store;
        this.preferences = preferences;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new IabPreferenceUpdater(key, store, preferences, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invoke runs on a new copy, so the same instance can be started more than once
        // without sharing coroutine state.
        return ((IabPreferenceUpdater) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is read.
        ResultKt.throwOnFailure(result);
        new IabPreferenceRefresher(key, store, preferences).invoke();
        return Unit.INSTANCE;
    }
}
