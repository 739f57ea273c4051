/*
 * Returns the Application given at construction from every get call, so consent-SDK parts built
 * through InstanceProvider share that one application.
 */
package app.ads;

import android.app.Application;

/**
 * Supplies the application the consent SDK works in.
 */
public final class ApplicationInstanceProvider implements InstanceProvider {
    public final Application application;

    public ApplicationInstanceProvider(Application application) {
        this.application = application;
    }

    @Override
    public Application get() {
        return application;
    }
}
