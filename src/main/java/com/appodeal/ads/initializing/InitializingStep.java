package com.appodeal.ads.initializing;

import kotlin.coroutines.Continuation;

/**
 * A holder of two objects for one role. Role 4: a is the continuation of a consent-information
 * update and b the consent information it resumes with on success. As a log tag, b is the tag's name.
 */
public final class InitializingStep {

    public final Object a;
    public final Object b;
    public final int kind;

    public InitializingStep(int kind) {
        this(null, kind, null);
    }

    public InitializingStep(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    /** Role 4: the consent-information update succeeded. */
    public void onConsentInfoUpdateSuccess() {
        ((Continuation) a).resumeWith(b);
    }
}
