package app.ads;

import android.app.Application;

import com.google.android.gms.internal.appset.e_2;

/**
 * Supplies the consent SDK's request builder for the application, with no extra parameters.
 */
public final class ServiceSupplier implements InstanceProvider {
    public final InstanceProvider applicationProvider;

    public ServiceSupplier(InstanceProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public e_2 get() {
        return new e_2((Application) applicationProvider.get(), 0, new consent.ExtraParams());
    }
}
