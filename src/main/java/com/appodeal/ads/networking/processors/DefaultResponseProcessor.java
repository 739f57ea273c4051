/*
 * Exposes a shared ResponseProcessor singleton that null-checks both arguments and passes every
 * request and result pair to the object held in ResponseProcessors.processorLazy.
 */
package com.appodeal.ads.networking.processors;

import kotlin.jvm.internal.Intrinsics;

import com.appodeal.ads.network.NetworkResponse;
import com.appodeal.ads.networking.NetworkRequest;

public final class DefaultResponseProcessor implements ResponseProcessor {

    public static final DefaultResponseProcessor instance = new DefaultResponseProcessor();

    /**
     * This field is read while the static instance is built, so the lazy processor is created as
     * soon as this class is initialized.
     */
    public final ResponseProcessor delegate = (ResponseProcessor) ResponseProcessors.processorLazy.getValue();

    @Override
    public final void process(NetworkRequest networkRequest, NetworkResponse.JsonResult jsonResult) {
        Intrinsics.checkNotNullParameter(networkRequest, "request");
        Intrinsics.checkNotNullParameter(jsonResult, "response");
        delegate.process(networkRequest, jsonResult);
    }
}
