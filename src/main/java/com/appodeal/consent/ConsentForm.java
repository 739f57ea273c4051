package com.appodeal.consent;

import java.io.File;

/** A loaded consent form: the form page that the consent-file request saved. */
public final class ConsentForm {
    public final File file;

    public ConsentForm(File file) {
        this.file = file;
    }
}
