/*
 * Serves as the catch callback of the two stages of the service event pipeline. When a stage
 * throws, invoke builds a fresh instance that holds the throwable and runs invokeSuspend on it
 * directly. invokeSuspend never suspends, so the logging happens at once and invoke returns Unit.
 * The variant field keeps the same branch when the fresh instance is copied from the one given to
 * the flow.
 */
package com.appodeal.ads.services.ua;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import com.appodeal.ads.utils.Log;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Error handler of the service event flow: logs the caught throwable.
 */
public final class ServiceErrorLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The pipeline passes 0 for the first stage and 1 for the second, and any value other than 0
     * takes the default branch.
     */
    public final int variant;
    /**
     * Written on the fresh instance by invoke just before invokeSuspend reads it.
     */
    public Throwable error;

    public ServiceErrorLogger(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        FlowCollector collector = (FlowCollector) obj;
        Throwable throwable = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (variant) {
            case 0: {
                // A new instance for each failure keeps the throwable off the handler object the
                // flow holds, so separate failures do not overwrite each other's error.
                ServiceErrorLogger serviceErrorLogger = new ServiceErrorLogger(3, continuation, 0);
                serviceErrorLogger.error = throwable;
                Unit unit = Unit.INSTANCE;
                // This is called directly, not started as a coroutine, and it works because
                // invokeSuspend has no suspension point.
                serviceErrorLogger.invokeSuspend(unit);
                return unit;
            }
            default: {
                ServiceErrorLogger serviceErrorLogger = new ServiceErrorLogger(3, continuation, 1);
                serviceErrorLogger.error = throwable;
                Unit unit = Unit.INSTANCE;
                serviceErrorLogger.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // A failed resume value is rethrown here, so logging happens only on a normal
                // start with Unit.
                ResultKt.throwOnFailure(obj);
                Log.log(this.error);
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Log.log(this.error);
                return unit;
            }
        }
    }
}
