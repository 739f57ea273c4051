package j1;

/** The consent SDK's listener for a consent form that failed to load (onConsentFormLoadFailure). */
public interface b_2 {
    void r(a_2 formError);
}
