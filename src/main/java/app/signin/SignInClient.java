/*
 * Extends Api.Client with four sign-in operations: setting an account accessor, clearing state,
 * handling a result, and starting sign-in.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.internal.zae;

/**
 * Client for the sign-in API.
 */
public interface SignInClient extends Api.Client {
    void setAccountAccessor(IAccountAccessor accountAccessor, boolean flag);

    void clearSignInState();

    void handleSignInResult(zae result);

    void startSignIn();
}
