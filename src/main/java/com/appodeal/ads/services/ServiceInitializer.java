/*
 * Starts a service's initialize or preInitialize as a resumable suspend call. The first entry
 * stores the service in a frame, sets the label to 1 and calls the service, returning
 * COROUTINE_SUSPENDED if the service suspends. A later resume re-enters with label 1 and checks
 * the delivered result. An exception thrown during the call and a failure delivered on resume both
 * come back as a Result failure value instead of being thrown. Success logs the service's name and
 * returns Unit.
 */
package com.appodeal.ads.services;

import android.content.Context;

import com.appodeal.ads.ext.LogExtKt;
import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Starts a service module in the SDK's two steps, pre-initialization and initialization. Each step
 * returns a Result value: Unit, or the failure the service raised.
 */
public final class ServiceInitializer {

    /**
     * A frame whose label has the sign bit set is one being resumed into this method: the bit is
     * removed and its saved service reused. Any other completion gets a fresh frame wrapping it.
     */
    public Object initialize(Object service, Object context, Continuation completion) {
        InitializeContinuation frame;
        if (completion instanceof InitializeContinuation
                && (((InitializeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InitializeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitializeContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.service = (Service) service;
                // The label is advanced before the call, so a resume after suspension lands in
                // case 1 with the service still in the frame.
                frame.label = 1;
                try {
                    Object step = frame.service.initialize((Context) context, frame);
                    if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return step;
                    }
                } catch (Throwable error) {
                    // A synchronous exception is returned as a failure value, so callers must
                    // inspect the return value rather than rely on a throw.
                    return ResultKt.createFailure(error);
                }
                break;
            case 1:
                // Only a failure is checked; any successful resume value is ignored and the method
                // goes on to log.
                if (frame.result instanceof Result.Failure) {
                    return frame.result;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached both when the service finishes without suspending and after a successful resume,
        // so the log line appears once per successful step.
        LogExtKt.logInternal("Services", frame.service.getName() + " initialized");
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flow as initialize, with its own frame type, so each method resumes into
     * itself and never into the other.
     */
    public Object preInitialize(Object service, Object context, Continuation completion) {
        PreInitializeContinuation frame;
        if (completion instanceof PreInitializeContinuation
                && (((PreInitializeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (PreInitializeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PreInitializeContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.service = (Service) service;
                frame.label = 1;
                try {
                    Object step = frame.service.preInitialize((Context) context, frame);
                    if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return step;
                    }
                } catch (Throwable error) {
                    return ResultKt.createFailure(error);
                }
                break;
            case 1:
                if (frame.result instanceof Result.Failure) {
                    return frame.result;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        LogExtKt.logInternal("Services", frame.service.getName() + " pre-initialized");
        return Unit.INSTANCE;
    }
}
