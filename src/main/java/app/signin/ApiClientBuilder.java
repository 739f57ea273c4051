/*
 * Builds the sign-in client when the API client connects, passing the context, looper, settings
 * and connection callbacks straight into SignInClientImpl.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Client builder of the public sign-in API in SignIn: builds the served library's sign-in client
 * with the request extras taken from the client settings.
 */
public final class ApiClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                       Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                       GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // apiOptions is not used; the extras bundle is derived from the same clientSettings by
        // createBundleFromClientSettings, so the settings reach the client both as an object and
        // as that bundle.
        return new SignInClientImpl(context, looper, true, clientSettings,
                SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}
