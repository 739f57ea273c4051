package com.appodeal.ads.services.ua;

import com.appodeal.ads.ModuleState;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.ads.services.HttpClientRegistry;

import io.bidmachine.e0_2;

import j5.CoroutineName;
import j5.H_2;
import j5.z_2;

public final class ServiceEventManager {
    /**
     * Created eagerly on class load, so the pipeline is built the first time this class is used.
     */
    public static final ServiceEventManager instance = new ServiceEventManager();
    public final ServiceEventPipeline pipeline;

    public ServiceEventManager() {
        q5.e_2 dispatcher = H_2.a;
        // Labels coroutines of this scope in debug output.
        CoroutineName name = new CoroutineName("ApdServicesEventManager");
        o5.c_2 scope = z_2.a(e0_2.G(dispatcher, name));
        ModuleState moduleState = ModuleState.INSTANCE;
        ServicesProvider services = (ServicesProvider) HttpClientRegistry.firstHttpClient.getValue();
        this.pipeline = new ServiceEventPipeline(scope, services);
    }
}
