package j1;

import consent.FormError;

/** The consent SDK's listener for a consent form that failed to load (onConsentFormLoadFailure). */
public interface b_2 {
    void r(FormError formError);
}
