package com.appodeal.ads.services.standins;

import com.appodeal.ads.modules.common.internal.service.PurchaseValidationService;

import kotlin.coroutines.Continuation;

/**
 * Stands in for the purchase-validation server (not served): records each purchase it is asked about
 * and answers that it is not valid. Only a test's own call to setPurchasesValid may change that.
 */
public final class PurchaseValidationStandIn extends RecordingService implements PurchaseValidationService {

    private volatile boolean purchasesValid;

    public PurchaseValidationStandIn() {
        super("purchase_validation");
    }

    /** For tests only. */
    public void setPurchasesValid(boolean purchasesValid) {
        this.purchasesValid = purchasesValid;
    }

    @Override
    public Object validatePurchase(String sku, String purchaseToken, Continuation<? super Boolean> continuation) {
        records.add("validate " + sku + " " + purchaseToken);
        return purchasesValid;
    }
}
