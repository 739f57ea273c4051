/*
 * A hand-written coroutine body that never suspends. invoke builds a fresh copy through create and
 * runs the block for the role straight away. target and argument are untyped, so their types must
 * match the role.
 */
package com.appodeal.ads;

import android.content.Context;

import com.appodeal.consent.cache.ConsentCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend blocks that run in a coroutine scope; role picks the block. Role 11 opens the two
 * preference files of a ConsentCache, once: later runs find it initialized and do nothing.
 */
public final class SuspendLambdaGroup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object argument;
    public final int role;

    public SuspendLambdaGroup(Object target, Object argument, Continuation continuation, int role) {
        super(2, continuation);
        this.target = target;
        this.argument = argument;
        this.role = role;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The scope value is dropped; target, argument and role carry over to the copy.
        return new SuspendLambdaGroup(target, argument, completion, role);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SuspendLambdaGroup) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // A failed start result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        switch (role) {
            case 11: {
                ConsentCache cache = (ConsentCache) target;
                Context context = (Context) argument;
                // compareAndSet lets exactly one run through, even when several start at once. All
                // the other runs return immediately.
                if (cache.initialized.compareAndSet(false, true)) {
                    // Opens the SDK's own settings file, private to the app.
                    cache.apdPreferences = context.getSharedPreferences("appodeal", Context.MODE_PRIVATE);
                    // The IAB keys (IABTCF_*, IABUSPrivacy_String) live in the default preferences.
                    cache.consentPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                }
                return Unit.INSTANCE;
            }
            // Any other role throws when the block runs, not when it is built.
            default:
                throw new IllegalArgumentException("SuspendLambdaGroup has no role " + role);
        }
    }
}
