/*
 * Each get also calls ApplicationServiceProvider.get, so every result carries a freshly built
 * nested listener, and appProvider must be that concrete type. Field names do not match their
 * values: contextProvider supplies the HandlerProvider and handlerProvider supplies the
 * ConsentPreferences.
 */
package app.ads;

/**
 * Creates a new ConsentPartsOrMraidListener on every get from a HandlerProvider, an ApplicationServiceProvider result
 * and a ConsentPreferences.
 */
public final class ServiceProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider appProvider;
    public final InstanceProvider handlerProvider;

    @Override
    public final ConsentPartsOrMraidListener get() {
        HandlerProvider context = (HandlerProvider) this.contextProvider.get();
        ConsentPartsOrMraidListener userMessagingPlatform = ((ApplicationServiceProvider) this.appProvider).get();
        ConsentPreferences initConfig = (ConsentPreferences) this.handlerProvider.get();
        return new ConsentPartsOrMraidListener(context, userMessagingPlatform, initConfig, 9);
    }

    /**
     * The two SingletonProviders map, in order, to contextProvider and handlerProvider.
     */
    public ServiceProvider(SingletonProvider contextProvider, ApplicationServiceProvider applicationServiceProvider, SingletonProvider contextProvider2) {
        this.contextProvider = contextProvider;
        this.appProvider = applicationServiceProvider;
        this.handlerProvider = contextProvider2;
    }
}
