/*
 * Probes advertising profiles for a Context in a coroutine and publishes the outcome on the shared
 * AdvertisingInfo.state flow. It first sets that flow to AdvertisingPermission.GoogleAdId. It then
 * walks AdvertisingInfo.profiles in order and wraps, in an InitializedState, the first profile
 * that reports enabled and whose parameters extract without throwing. If no profile qualifies, the
 * default profile for the Context is used, so a normal run ends with the flow holding an
 * InitializedState.
 */
package com.appodeal.advertising;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AdvertisingInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;

    public AdvertisingInitializer(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdvertisingInitializer(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores its first argument, builds a fresh instance with the same context, runs
        // its body directly and returns Unit whatever the body returns.
        AdvertisingInitializer initializer = new AdvertisingInitializer(this.appContext, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InitializedState state;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        AdvertisingInfo.state.setValue(AdvertisingPermission.GoogleAdId);
        MutableStateFlow resultFlow = AdvertisingInfo.state;
        // Use the first enabled profile whose parameters can be extracted
        Iterator it = AdvertisingInfo.profiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                state = null;
                break;
            }
            AdvertisingInfo.AdvertisingProfile advertisingProfile = (AdvertisingInfo.AdvertisingProfile) it.next();
            try {
                if (advertisingProfile.isEnabled(this.appContext)) {
                    advertisingProfile.extractParams(this.appContext);
                    state = new InitializedState(advertisingProfile);
                } else {
                    state = null;
                }
            } catch (Throwable ignored) {
                state = null;
            }
            if (state != null) {
                break;
            }
        }
        if (state == null) {
            AdvertisingInfo.AdvertisingProfile defaultProfile = AdvertisingInfo.getDefaultProfile(this.appContext);
            state = new InitializedState(defaultProfile);
        }
        resultFlow.setValue(state);
        return Unit.INSTANCE;
    }
}
