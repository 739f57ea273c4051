/*
 * Produces log text for a bid token on demand: kind 0 gives its id message and any other kind the
 * expiry message.
 */
package io.bidmachine;

import com.explorestack.protobuf.SharedHelpers;

import lazy.ValueProvider;

public final class TokenMessageSupplier implements ValueProvider {
    public final BidToken token;
    public final int kind;

    public TokenMessageSupplier(BidToken token, int kind) {
        this.kind = kind;
        this.token = token;
    }

    /**
     * The text is built only when get is called, so the string is never built unless the logger
     * calls get.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return SharedHelpers.concat("BidTokenId - ", token.getId());
            default:
                return SharedHelpers.concat("BidToken expired - ", token.getId());
        }
    }
}
