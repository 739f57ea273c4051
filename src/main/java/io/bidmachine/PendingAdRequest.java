/*
 * Binds an AdRequest to its auction URL and API request builder, so a native ad unit's callbacks
 * can deliver success or failure to that request.
 */
package io.bidmachine;

public final class PendingAdRequest implements BinderCallback {

    public final AdRequest adRequest;
    public final String auctionUrl;
    public final ApiRequest.Builder requestBuilder;

    public PendingAdRequest(AdRequest adRequest, String auctionUrl, ApiRequest.Builder requestBuilder) {
        this.adRequest = adRequest;
        this.auctionUrl = auctionUrl;
        this.requestBuilder = requestBuilder;
    }
}
