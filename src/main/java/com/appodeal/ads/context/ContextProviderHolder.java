/*
 * A shared holder that reads the lazy context provider once, when INSTANCE is created, and casts
 * it to ContextProviderImpl.
 */
package com.appodeal.ads.context;

public final class ContextProviderHolder {

    public static final ContextProviderHolder INSTANCE = new ContextProviderHolder();
    public final ContextProviderImpl provider = (ContextProviderImpl) ContextProviderModule.contextProviderLazy.getValue();
}
