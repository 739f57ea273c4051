/*
 * Holds what a shown consent form needs. GetConsentForm builds it and reads html from the saved
 * form file only for CmpType.None. The fields never change after construction.
 */
package com.appodeal.consent;

import android.content.Context;

/**
 * A loaded consent form: the consent information it was made for, in the context it is shown in, and
 * for CmpType.None the form HTML that the consent-file request saved (UMP shows its own form: null).
 */
public final class ConsentForm {
    public final Context context;
    public final ConsentInformation information;
    public final String html;

    public ConsentForm(Context context, ConsentInformation information, String html) {
        this.context = context;
        this.information = information;
        this.html = html;
    }
}
