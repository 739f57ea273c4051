package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.regulator.shared.RegulatorPreferences;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.consent.cache.ConsentCache;

import kotlin.jvm.functions.Function0;

/**
 * Makes the value of one of the SDK's shared lazies; role picks which. Role 4 is the IAB consent
 * store (SharedStateHolder), role 10 the service modules' provider (HttpClientRegistry), role 27
 * the consent cache (ConsentCacheDefaults). Roles 2, 9, 11 and 12 (the response processor and the
 * HTTP clients) belong to the SDK core.
 */
public final class SingletonFactory implements Function0<Object> {
    public final int role;

    public SingletonFactory(int role) {
        this.role = role;
    }

    @Override
    public Object invoke() {
        switch (role) {
            case 4:
                return new RegulatorPreferences();
            case 10:
                return new ServicesProvider();
            case 27:
                return new ConsentCache();
            default:
                throw new IllegalStateException("SingletonFactory role " + role + " is made by the SDK core");
        }
    }
}
