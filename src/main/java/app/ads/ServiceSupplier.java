/*
 * Builds a new MultiRoleClient on every get call, from the Application its provider returns, with
 * 0 and a fresh consent.ExtraParams. The provider must return an Application, or the cast throws.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.internal.appset.MultiRoleClient;

/**
 * Supplies the consent SDK's request builder for the application, with no extra parameters.
 */
public final class ServiceSupplier implements InstanceProvider {
    public final InstanceProvider applicationProvider;

    public ServiceSupplier(InstanceProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MultiRoleClient get() {
        return new MultiRoleClient((Application) applicationProvider.get(), 0, new consent.ExtraParams());
    }
}
