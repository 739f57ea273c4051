/*
 * Keeps one target object and an int kind, both set at construction. onConsentInfoUpdateFailure
 * treats target as a coroutine continuation. It converts the form error through UmpErrorConverter
 * and resumes the continuation with that as a failure result, so the suspended caller gets the
 * converted exception thrown at its suspension point.
 */
package com.appodeal.ads.adapters.iab.unified;

import com.appodeal.consent.ump.UmpErrorConverter;

import consent.FormError;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * A holder of one object, target, for one role. Role 12: target is the continuation of a
 * consent-information update, and onConsentInfoUpdateFailure resumes it with the update's failure,
 * as the consent manager's error. Role 13: target is the SDK's context provider, on whose activity
 * provider the regulator's use case e_2 waits.
 */
public final class ConsentStepHolder {

    public final Object target;
    public final int kind;

    public ConsentStepHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The consent-information update failed with the given form error. */
    public void onConsentInfoUpdateFailure(Object formError) {
        ((Continuation) target).resumeWith(ResultKt.createFailure(UmpErrorConverter.convert((FormError) formError)));
    }
}
