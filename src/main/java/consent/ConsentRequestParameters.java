package consent;

/** The consent SDK's request parameters: the one value a consent-info request carries. */
public final class ConsentRequestParameters {

    /** Whether the user is tagged as under the age of consent. */
    public boolean flag;
}
