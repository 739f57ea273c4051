/*
 * get() rebuilds the text on each call from the response id and auctionResult.price, so both must
 * be non-null then; LazyValue can wrap it to keep one result.
 */
package io.bidmachine;

import lazy.ValueProvider;

/** Log text about an ad response; kind 17 is "added to the cache". */
public final class LogMessageSupplier implements ValueProvider {
    public final AdResponse response;
    public final int kind;

    public LogMessageSupplier(AdResponse response, int kind) {
        this.response = response;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return "Add AdResponse to cache - " + response.id + ", price: " + response.auctionResult.price;
    }
}
