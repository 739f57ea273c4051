package com.appodeal.ads.context;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ContextSynchronizer implements ContextProvider.Synchronizer {

    public static final ContextSynchronizer INSTANCE = new ContextSynchronizer();
    /**
     * The lazy value is read and cast to ActivityProviderImpl once, when INSTANCE is created, not on every call.
     */
    public final ActivityProviderImpl delegate = (ActivityProviderImpl) ActivityProviderModule.activityProviderLazy.getValue();

    @Override
    public final void setApplicationContext(Context applicationContext) {
        // A null context throws here, before it reaches the delegate.
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.delegate.setApplicationContext(applicationContext);
    }
}
