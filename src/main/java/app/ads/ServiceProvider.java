package app.ads;

/**
 * Creates a new A2.J_2 on every get from a HandlerProvider, an ApplicationServiceProvider result
 * and a ClickRecord.
 */
public final class ServiceProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider appProvider;
    public final InstanceProvider handlerProvider;

    @Override
    public final A2.J_2 get() {
        HandlerProvider context = (HandlerProvider) this.contextProvider.get();
        // appProvider must be an ApplicationServiceProvider, or this cast throws
        // ClassCastException.
        A2.J_2 userMessagingPlatform = ((ApplicationServiceProvider) this.appProvider).get();
        ClickRecord initConfig = (ClickRecord) this.handlerProvider.get();
        return new A2.J_2(context, userMessagingPlatform, initConfig, 9);
    }

    public ServiceProvider(ContextProvider2 contextProvider, ApplicationServiceProvider applicationServiceProvider, ContextProvider2 contextProvider2) {
        this.contextProvider = contextProvider;
        this.appProvider = applicationServiceProvider;
        this.handlerProvider = contextProvider2;
    }
}
