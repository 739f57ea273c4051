/*
 * Records breadcrumbs asynchronously through one shared instance: track wraps the caller's
 * supplier in a job and launches it as a coroutine on the scope held by the scope object. track
 * returns without waiting for that job.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import com.appodeal.ads.ErrorReportRequest;

import com.google.android.gms.internal.appset.MultiRoleClient;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class BreadcrumbTracker {

    public static final BreadcrumbTracker INSTANCE = new BreadcrumbTracker();
    public final MultiRoleClient scope = new MultiRoleClient(29);

    public final void track(Function0 supplier) {
        MultiRoleClient scopeHolder = this.scope;
        scopeHolder.getClass();
        ErrorReportRequest errorReportRequest = new ErrorReportRequest(scopeHolder, supplier, null, 4);
        // Passing EmptyCoroutineContext adds nothing, so the launched job runs with the scope's
        // own context and dispatcher.
        BuildersKt.launch((CoroutineScope) scopeHolder.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, errorReportRequest);
    }
}
