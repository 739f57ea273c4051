package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Entry point to the sign-in APIs.
 */
public abstract class SignIn {
    /**
     * The Client builder of the API.
     */
    public static final ApiClientBuilder CLIENT_BUILDER;

    /**
     * The API to use when accessing the sign-in services.
     */
    public static final Api API;

    static {
        // Each API gets its own client key: API uses clientKey, and the internal API uses
        // internalClientKey.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        Api.ClientKey internalClientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new ApiClientBuilder();
        SignInClientBuilder internalClientBuilder = new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
        API = new Api<>("SignIn.API", CLIENT_BUILDER, clientKey);
        new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }
}
