/*
 * A hand-written coroutine body that never suspends. invoke makes a fresh copy through create and
 * runs the chosen block straight away on the calling coroutine.
 */
package com.appodeal.ads;

import com.appodeal.ads.adapters.iab.unified.MarkupFetch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Blocks launched in a coroutine scope; role picks the block. Role 1 runs a MarkupFetch fetch. */
public final class LoaderBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final int role;

    public LoaderBlock(Object target, Continuation continuation, int role) {
        super(2, continuation);
        this.target = target;
        this.role = role;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The scope value is dropped; only target and role carry over to the copy.
        return new LoaderBlock(target, completion, role);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LoaderBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // A failed start result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        switch (role) {
            // The fetch runs inline, and the block returns Unit once run returns.
            case 1:
                ((MarkupFetch) target).run();
                return Unit.INSTANCE;
            // Any other role throws when the block runs, not when it is built.
            default:
                throw new IllegalArgumentException("LoaderBlock has no role " + role);
        }
    }
}
