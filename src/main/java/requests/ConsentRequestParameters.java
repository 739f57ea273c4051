package requests;

/** What a consent-info update asks the consent SDK's server with: only whether the user is tagged under age. */
public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;
}
