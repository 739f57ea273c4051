/*
 * A Function0 that assembles its Breadcrumb only when invoke is called, and makes a new one on
 * each call.
 */
package com.appodeal.ads;

import app.ads.AdLoadTask;

import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb;

import kotlin.jvm.functions.Function0;

/**
 * Builds the network breadcrumb of an ad load when invoked: kind 0 for a failed load, 1 for a load
 * start, with the ad type of the task's controller.
 */
public final class AdLoadBreadcrumbSupplier implements Function0<Object> {

    public final AdLoadTask task;
    public final AdObject adObject;
    public final int kind;

    public AdLoadBreadcrumbSupplier(AdLoadTask task, AdObject adObject, int kind) {
        this.task = task;
        this.adObject = adObject;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The task's payload must be an AdTypeController, which supplies the breadcrumb's ad type.
        AdTypeController controller = (AdTypeController) task.payload;
        // Every kind other than 0 reads as a start. For example, kind 1 gives "Load start: "
        // followed by the ad unit id.
        String request = kind == 0 ? "Load failed" : "Load start";
        return new Breadcrumb(controller.adType, request + ": " + adObject.adUnit.id);
    }
}
