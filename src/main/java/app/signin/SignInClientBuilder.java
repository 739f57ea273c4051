/*
 * The builder behind SignIn's internal API. buildClient hands the options to SharedHelpers.discard
 * and then executes throw null. That raises a NullPointerException on every call, so no client is
 * ever returned.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.explorestack.protobuf.SharedHelpers;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                       Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                       GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        SharedHelpers.discard(apiOptions);

        throw null;
    }
}
