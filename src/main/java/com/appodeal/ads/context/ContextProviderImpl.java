/*
 * Supplies the application context by delegating to the shared activity provider. The provider is
 * taken once from ActivityProviderModule's lazy value when this object is built. Each
 * getApplicationContext call then reads that provider's applicationContext field again.
 */
package com.appodeal.ads.context;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;

/**
 * The SDK's context provider: the application context and the activity provider (ActivityProviderImpl) that the
 * ContextSynchronizer fills.
 */
public final class ContextProviderImpl implements ContextProvider {

    /**
     * The cast fails with ClassCastException at construction if the lazy holds any other
     * ActivityProvider implementation.
     */
    public final ActivityProviderImpl activityProvider = (ActivityProviderImpl) ActivityProviderModule.activityProviderLazy.getValue();

    @Override
    public Context getApplicationContext() {
        return activityProvider.applicationContext;
    }
}
