/*
 * Checks the sign-in API registration: its name through zad, and through zaa that it carries
 * SignIn.CLIENT_BUILDER. It then builds a client from that builder with default ClientSettings,
 * no-op connection callbacks and an empty failure listener. The client must be the library's
 * SignInClientImpl.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in API registration of play-services-base: SignIn.API and its client builder. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void apiIsRegisteredWithABuilderOfTheLibrarysClient() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("SignIn.API", SignIn.API.zad());
        assertSame(SignIn.CLIENT_BUILDER, SignIn.API.zaa());
        Api.Client client = SignIn.CLIENT_BUILDER.buildClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), null,
                new GoogleApiClient.ConnectionCallbacks() {
                    public void onConnected(Bundle hint) { }
                    public void onConnectionSuspended(int cause) { }
                }, result -> { });
        assertTrue(client instanceof SignInClientImpl);
        // Building a client does not connect it; connecting is a separate step that the test never
        // takes.
        assertFalse(client.isConnected());
    }
}
