package com.appodeal.consent;

import android.content.Context;

/** A loaded consent form: the consent information it was made for, in the context it is shown in. */
public final class ConsentForm {
    public final Context context;
    public final ConsentInformation information;

    public ConsentForm(Context context, ConsentInformation information) {
        this.context = context;
        this.information = information;
    }
}
