/*
 * Immutable holder of a consent form URL, where null means that no form is offered.
 */
package app.ads;

/**
 * The consent form the consent server offers: its URL, null when there is no form.
 */
public final class FormData {
    public final String formUrl;

    public FormData(String formUrl) {
        this.formUrl = formUrl;
    }
}
