package ump;

import j1.a_2;

/** The consent SDK's listener for a consent form that failed to load (onConsentFormLoadFailure). */
public interface UmpFormLoadFailureListener {
    void onConsentFormLoadFailure(a_2 formError);
}
