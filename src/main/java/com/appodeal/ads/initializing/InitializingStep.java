/*
 * An immutable holder of two untyped objects and a role number, where the role decides how first
 * and second are read. onConsentInfoUpdateSuccess casts first to a Continuation and resumes it
 * with second as the raw success value, as ResultExtKt.asSuccess gives it.
 */
package com.appodeal.ads.initializing;

import kotlin.coroutines.Continuation;

/**
 * A holder of two objects for one role. Role 4: first is the continuation of a consent-information
 * update and second the consent information it resumes with on success. As a log tag, second is the tag's name.
 */
public final class InitializingStep {

    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Leaves both objects null, so a step built this way cannot go through
     * onConsentInfoUpdateSuccess.
     */
    public InitializingStep(int kind) {
        this(null, kind, null);
    }

    /**
     * The arguments come in the order first, kind, second, not in field order.
     */
    public InitializingStep(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /** Role 4: the consent-information update succeeded. */
    public void onConsentInfoUpdateSuccess() {
        ((Continuation) first).resumeWith(second);
    }
}
