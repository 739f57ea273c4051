/*
 * Immutable holder of one URL string, which may be null.
 */
package events;

/** What the privacy sheet of an ad shows: the address of its privacy page. */
public final class PrivacySheetParams {
    public final String url;

    public PrivacySheetParams(String url) {
        this.url = url;
    }
}
