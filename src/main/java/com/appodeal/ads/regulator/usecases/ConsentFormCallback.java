/*
 * Turns the consent and task callbacks into one suspended result by resuming a single shared
 * CancellableContinuation. Success paths resume with Unit after an info update or with the loaded
 * ConsentForm. ConsentManagerError failures are wrapped by asFailure and boxed, a UMP FormError is
 * converted and resumed as a Kotlin Result failure, and a task Exception is resumed the same way
 * but only while the continuation is still active. The owner should create one instance per
 * request and register it for the callbacks that request can fire.
 */
package com.appodeal.ads.regulator.usecases;

import consent.FormError;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.appodeal.ads.ext.ResultBox;
import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentInfoUpdateCallback;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.OnConsentFormLoadFailureListener;
import com.appodeal.consent.OnConsentFormLoadSuccessListener;
import com.appodeal.consent.ump.UmpErrorConverter;
import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.CancellableContinuation;

import ump.UmpLog;

public final class ConsentFormCallback implements
        OnConsentFormLoadSuccessListener,
        OnConsentFormLoadFailureListener,
        ConsentInfoUpdateCallback,
        OnFailureListener,
        ump.UmpFormLoadFailureListener {

    /**
     * This is the suspended caller that every callback resumes; resuming a CancellableContinuation
     * a second time throws, so one request should fire only one of these callbacks.
     */
    public final CancellableContinuation continuation;

    public ConsentFormCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailed(ConsentManagerError error) {
        Intrinsics.checkNotNullParameter(
                error,
                "error"
        );
        // The error is resumed as a boxed value built by asFailure, so it reaches the caller
        // through the same boxing as the success paths and not through createFailure.
        continuation.resumeWith(
                ResultBox.boxResult(ResultExtKt.asFailure(error))
        );
    }

    @Override
    public void onUpdated() {
        // An info update carries no data, so Unit only signals completion.
        continuation.resumeWith(
                ResultBox.boxResult(ResultExtKt.asSuccess(Unit.INSTANCE))
        );
    }

    @Override
    public void onConsentFormLoadFailure(
            FormError formError
    ) {
        // Unlike the other failure paths, the UMP error is converted and passed through createFailure
        // rather than wrapped in Result.
        UmpLog.log("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: " + formError);
        Object failure = ResultKt.createFailure(
                UmpErrorConverter.convert(formError)
        );
        continuation.resumeWith(failure);
    }

    @Override
    public void onFailure(Exception e) {
        // Resumes only when continuation.isActive() is true; otherwise the exception is dropped and
        // nothing is logged.
        if (continuation.isActive()) {
            Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", e);
            // A createFailure value passed to resumeWith makes the suspended call throw e at its
            // resume point.
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        Intrinsics.checkNotNullParameter(form, "form");
        // The loaded form becomes the value the suspended caller receives.
        continuation.resumeWith(
                ResultBox.boxResult(ResultExtKt.asSuccess(form))
        );
    }

    @Override
    public void onConsentFormLoadFailure(ConsentManagerError error) {
        // A null error is rejected here, before the continuation is touched.
        Intrinsics.checkNotNullParameter(error, "error");
        continuation.resumeWith(
                ResultBox.boxResult(ResultExtKt.asFailure(error))
        );
    }
}
