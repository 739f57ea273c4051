package com.appodeal.advertising;

import L4.n_2;

import Y4.p_2;

import android.content.Context;

import java.util.Iterator;

import m5.q_2;
import m5.x_2;

public final class AdvertisingInitializer extends R4.i_2 implements p_2 {
    public final Context appContext;

    public AdvertisingInitializer(Context context, P4.d_2 continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final P4.d_2 create(Object obj, P4.d_2 continuation) {
        return new AdvertisingInitializer(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh instance bound to the passed continuation, and invokeSuspend's
        // result is discarded.
        AdvertisingInitializer initializer = new AdvertisingInitializer(this.appContext, (P4.d_2) obj2);
        n_2 unit = n_2.a;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InitializedState state;
        A0.e_2.S(obj);
        q_2 pendingFlow = AdvertisingInfo.b;
        ((x_2) pendingFlow).j(null, AdvertisingPermission.a);
        q_2 resultFlow = AdvertisingInfo.b;
        // Use the first enabled profile whose parameters can be extracted
        Iterator it = AdvertisingInfo.a.iterator();
        while (true) {
            if (!it.hasNext()) {
                state = null;
                break;
            }
            AdvertisingInfo.AdvertisingProfile advertisingProfile = (AdvertisingInfo.AdvertisingProfile) it.next();
            // A profile that throws while being checked or extracted is skipped, not fatal; the
            // loop moves on.
            try {
                if (advertisingProfile.isEnabled$advertising_release(this.appContext)) {
                    advertisingProfile.extractParams$advertising_release(this.appContext);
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
        // If no profile qualifies, even with an empty list, the default profile is used, so the
        // published state is never null.
        if (state == null) {
            AdvertisingInfo.AdvertisingProfile defaultProfile = AdvertisingInfo._access$getDefaultProfile(AdvertisingInfo.INSTANCE, this.appContext);
            state = new InitializedState(defaultProfile);
        }
        ((x_2) resultFlow).j(null, state);
        return n_2.a;
    }
}
