package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bidding SDK's protocol message (not served): how bid tokens of one ad format
 * are made, the networks that bid and the token lifetime in seconds.
 */
public final class TokenConfiguration implements Message {
    public final List<String> adNetworks;
    public final int expirationTime;

    TokenConfiguration(List<String> adNetworks, int expirationTime) {
        this.adNetworks = adNetworks;
        this.expirationTime = expirationTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A changeable list here; protobuf returns it unmodifiable.
     */
    public List<String> getAdNetworksList() {
        return adNetworks;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    /** Builder of a token configuration. */
    public static final class Builder implements Message.Builder {
        final List<String> adNetworks = new ArrayList<>();
        int expirationTime;

        /**
         * Takes null in this stub; protobuf's repeated string adders throw NullPointerException.
         */
        public Builder addAdNetworks(String value) {
            adNetworks.add(value);
            return this;
        }

        public Builder setExpirationTime(int value) {
            this.expirationTime = value;
            return this;
        }

        @Override
        public TokenConfiguration build() {
            return new TokenConfiguration(new ArrayList<>(adNetworks), expirationTime);
        }
    }
}
