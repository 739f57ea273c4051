/*
 * Gives Java code the raw Object form of a kotlin.Result: a success is the bare value, and a
 * failure is the wrapper that ResultKt.createFailure builds around the Throwable.
 */
package com.appodeal.ads.ext;

import kotlin.ResultKt;

/** Raw kotlin.Result values for Java code that resumes a continuation. */
public final class ResultExtKt {

    private ResultExtKt() {
    }

    /** The raw failure value that carries the error. */
    public static Object asFailure(Throwable error) {
        return ResultKt.createFailure(error);
    }

    /** A raw success value is the value itself. */
    public static Object asSuccess(Object value) {
        return value;
    }
}
