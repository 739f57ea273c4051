package com.appodeal.ads.adapters.iab.unified;

import com.appodeal.consent.ump.UmpErrorConverter;

import consent.FormError;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * A holder of one object b for one role. Role 12: b is the continuation of a consent-information
 * update, and F resumes it with the update's failure, as the consent manager's error. Role 13: b is
 * the SDK's context provider, on whose activity provider the regulator's use case e_2 waits.
 */
public final class ConsentStepHolder {

    public final Object b;
    public final int kind;

    public ConsentStepHolder(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    /** The consent-information update failed with the given form error. */
    public void F(Object formError) {
        ((Continuation) b).resumeWith(ResultKt.createFailure(UmpErrorConverter.convert((FormError) formError)));
    }
}
