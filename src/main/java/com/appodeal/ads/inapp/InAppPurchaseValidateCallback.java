/*
 * One method per validation outcome, each given the SKU that was checked.
 */
package com.appodeal.ads.inapp;

/**
 * Told the outcome of an in-app purchase validation.
 */
public interface InAppPurchaseValidateCallback {

    void onInAppPurchaseValidateSuccess(String sku);

    void onInAppPurchaseValidateFail(String sku);
}
