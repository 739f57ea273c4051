/*
 * Acts as the single creator behind several lazies. Each instance is fixed to one role at
 * construction, and invoke returns that role's value. Roles 4, 10, 11, 12 and 27 build a new
 * object on every call. Roles 2 and 9 return instances that already exist. Any caching therefore
 * lives in the lazy that calls invoke.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.CoreSteps;
import com.appodeal.ads.regulator.shared.RegulatorPreferences;
import com.appodeal.ads.services.ServiceInitializer;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.ads.services.ua.ServiceEventManager;
import com.appodeal.ads.services.ua.ServiceEventSource;
import com.appodeal.consent.networking.FileClient;
import com.appodeal.consent.cache.ConsentCache;

import kotlin.jvm.functions.Function0;

/**
 * Makes the value of one of the SDK's shared lazies; role picks which. Role 2 is the SDK core's
 * response processor (ResponseProcessors), role 4 the IAB consent store (SharedStateHolder), role 9
 * the SDK's HTTP client (HttpClientHolder), roles 10, 11 and 12 the service modules' provider,
 * initializer and event source (ServiceModuleRegistry), role 27 the consent cache (ConsentCacheDefaults).
 */
public final class SingletonFactory implements Function0<Object> {
    public final int role;

    public SingletonFactory(int role) {
        this.role = role;
    }

    @Override
    public Object invoke() {
        switch (role) {
            case 2:
                return CoreSteps.responseProcessor;
            case 4:
                return new RegulatorPreferences();
            case 9:
                return FileClient.INSTANCE;
            case 10:
                return new ServicesProvider();
            case 11:
                return new ServiceInitializer();
            case 12:
                // Reads ServiceEventManager.instance.pipeline at call time, so the event source is
                // bound to whatever pipeline the manager holds at that moment.
                return new ServiceEventSource(ServiceEventManager.instance.pipeline);
            case 27:
                return new ConsentCache();
            default:
                // Unlisted roles, for example 3, throw IllegalArgumentException instead of
                // returning null.
                throw new IllegalArgumentException("SingletonFactory has no role " + role);
        }
    }
}
