/*
 * Builds a new AppComponent on every get from the injected providers plus the static handler and
 * dispatcher in Threading. Both of those must be set first, and each is checked with
 * Checks.notNull. consentProvider and initProvider are cast to ServiceSupplier and
 * ServiceProvider, so they must be those concrete types. Field names do not match what they yield:
 * eventsProvider supplies ConsentPreferences and prefsProvider supplies the ConsentFormStore.
 */
package app.ads;

import android.app.Application;
import android.os.Handler;

public final class ComponentProvider implements InstanceProvider {
    public final InstanceProvider applicationProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider eventsProvider;
    public final InstanceProvider prefsProvider;
    public final InstanceProvider consentProvider;
    public final InstanceProvider initProvider;
    public final InstanceProvider taskProvider;

    @Override
    public final AppComponent get() {
        Application application = (Application) this.applicationProvider.get();
        ConsentDebugSettings debugSettings = (ConsentDebugSettings) this.configProvider.get();
        Handler handler = Threading.handler;
        Checks.notNull(handler);
        TaskDispatcher logger = Threading.dispatcher;
        Checks.notNull(logger);
        ConsentPreferences consentPreferences = (ConsentPreferences) this.eventsProvider.get();
        ConsentFormStore formStore = (ConsentFormStore) this.prefsProvider.get();
        com.google.android.gms.internal.appset.MultiRoleClient requestClient = ((ServiceSupplier) this.consentProvider).get();
        ConsentPartsOrMraidListener userMessagingPlatform = ((ServiceProvider) this.initProvider).get();
        HandlerProvider handlerProvider = (HandlerProvider) this.taskProvider.get();
        return new AppComponent(application, handler, logger, consentPreferences, formStore, requestClient, userMessagingPlatform, handlerProvider);
    }

    /**
     * Arguments map in order: the first SingletonProvider becomes configProvider, the second
     * eventsProvider, the third prefsProvider and the fourth taskProvider.
     */
    public ComponentProvider(ApplicationInstanceProvider applicationProvider, SingletonProvider contextProvider, SingletonProvider contextProvider2, SingletonProvider contextProvider3, ServiceSupplier serviceSupplier, ServiceProvider serviceProvider, SingletonProvider contextProvider4) {
        this.applicationProvider = applicationProvider;
        this.configProvider = contextProvider;
        this.eventsProvider = contextProvider2;
        this.prefsProvider = contextProvider3;
        this.consentProvider = serviceSupplier;
        this.initProvider = serviceProvider;
        this.taskProvider = contextProvider4;
    }
}
