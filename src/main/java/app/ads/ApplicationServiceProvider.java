package app.ads;

import android.app.Application;

/**
 * Creates a new ConsentPartsOrMraidListener on every get from the application, a ConsentPreferences and the shared dispatcher,
 * which must already be set in Threading.
 */
public final class ApplicationServiceProvider implements InstanceProvider {
    public final InstanceProvider applicationProvider;
    public final InstanceProvider prefsProvider;

    @Override
    public final ConsentPartsOrMraidListener get() {
        Application application = (Application) this.applicationProvider.get();
        ConsentPreferences initConfig = (ConsentPreferences) this.prefsProvider.get();
        TaskDispatcher logger = Threading.dispatcher;
        Checks.notNull(logger);
        return new ConsentPartsOrMraidListener(application, initConfig, logger, 6);
    }

    public ApplicationServiceProvider(ApplicationInstanceProvider applicationProvider, SingletonProvider contextProvider) {
        this.applicationProvider = applicationProvider;
        this.prefsProvider = contextProvider;
    }
}
