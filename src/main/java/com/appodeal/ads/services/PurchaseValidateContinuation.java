/*
 * Holds the suspended state of ServicesProvider.validatePurchase, and its fields keep the purchase
 * data across suspension points.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.modules.common.internal.service.PurchaseValidationService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseValidateContinuation extends ContinuationImpl {
    public InAppPurchaseValidateCallback callback;
    public Object sku;
    public PurchaseValidationService store;
    public Object token;
    public final ServicesProvider owner;
    public int label;
    public Object result;

    public PurchaseValidateContinuation(ServicesProvider servicesProvider, ContinuationImpl continuation) {
        super(continuation);
        owner = servicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The result of validatePurchase, including a suspension marker, is returned as is, with
        // no boxing step as in the consent frames.
        return owner.validatePurchase(null, null, null, this);
    }
}
