/*
 * Creates the single process-wide event pipeline when the class loads. It builds a coroutine scope
 * on the default dispatcher, named so its coroutines can be told apart. It then fetches the shared
 * ServicesProvider from the registry and passes both to ServiceEventPipeline, whose constructor
 * starts collecting at once.
 */
package com.appodeal.ads.services.ua;

import com.appodeal.ads.ModuleState;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.ads.services.ServiceModuleRegistry;

import io.bidmachine.SdkHelpers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ServiceEventManager {
    /**
     * Because this is a static field, the pipeline is built and launched the first time this class
     * is initialized.
     */
    public static final ServiceEventManager instance = new ServiceEventManager();
    public final ServiceEventPipeline pipeline;

    public ServiceEventManager() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineName name = new CoroutineName("ApdServicesEventManager");
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SdkHelpers.plusContext(dispatcher, name));
        ModuleState moduleState = ModuleState.INSTANCE;
        // getValue forces the lazy provider, so it is created here if nothing has asked for it
        // yet.
        ServicesProvider services = (ServicesProvider) ServiceModuleRegistry.servicesProvider.getValue();
        this.pipeline = new ServiceEventPipeline(scope, services);
    }
}
