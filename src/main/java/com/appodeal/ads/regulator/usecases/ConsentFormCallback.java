package com.appodeal.ads.regulator.usecases;

import L4.Failure;
import L4.Result;

import L4.Unit;

import Z4.Intrinsics;

import android.util.Log;

import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentInfoUpdateCallback;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.OnConsentFormLoadFailureListener;
import com.appodeal.consent.OnConsentFormLoadSuccessListener;
import com.appodeal.consent.ump.UmpErrorConverter;
import com.google.android.gms.tasks.OnFailureListener;

import j5.k_2;

/**
 * Every listener method resumes the same continuation, so one instance should serve a single
 * request.
 */
public final class ConsentFormCallback implements
        OnConsentFormLoadSuccessListener,
        OnConsentFormLoadFailureListener,
        ConsentInfoUpdateCallback,
        OnFailureListener,
        j1.b_2 {

    public final k_2 continuation;

    public ConsentFormCallback(k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailed(ConsentManagerError error) {
        // Fails fast on a null error instead of resuming with null.
        Intrinsics.checkNotNullParameter(
                error,
                "error"
        );
        continuation.resumeWith(
                new Result(ResultExtKt.asFailure(error))
        );
    }

    @Override
    public void onUpdated() {
        continuation.resumeWith(
                new Result(ResultExtKt.asSuccess(Unit.INSTANCE))
        );
    }

    @Override
    public void r(
            j1.a_2 formError
    ) {
        // Unlike the other failure paths, the UMP error is converted and passed through A0.e_2.x
        // rather than wrapped in Result.
        A0.e_2.j("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: " + formError);
        Failure failure = A0.e_2.x(
                UmpErrorConverter.convert(formError)
        );
        continuation.resumeWith(failure);
    }

    @Override
    public void onFailure(Exception e) {
        // Resumes only when continuation.b() is true; otherwise the exception is dropped and
        // nothing is logged.
        if (continuation.b()) {
            Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", e);
            continuation.resumeWith(A0.e_2.x(e));
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        Intrinsics.checkNotNullParameter(form, "form");
        continuation.resumeWith(
                new Result(ResultExtKt.asSuccess(form))
        );
    }

    @Override
    public void onConsentFormLoadFailure(ConsentManagerError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        continuation.resumeWith(
                new Result(ResultExtKt.asFailure(error))
        );
    }
}
