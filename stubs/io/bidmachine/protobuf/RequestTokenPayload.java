package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

/**
 * Stand-in for the bidding SDK's protocol message (not served): the payload of a bid token, its
 * placement with the header-bidding units and the token's hash value.
 */
public final class RequestTokenPayload implements Message {
    public final Placement placement;
    public final String tokenHashValue;

    RequestTokenPayload(Placement placement, String tokenHashValue) {
        this.placement = placement;
        this.tokenHashValue = tokenHashValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Placement getPlacement() {
        return placement;
    }

    public String getTokenHashValue() {
        return tokenHashValue;
    }

    /** The placement of the token. */
    public static final class Placement implements Message {
        public final HeaderBiddingPlacement hbPlacement;

        Placement(HeaderBiddingPlacement hbPlacement) {
            this.hbPlacement = hbPlacement;
        }

        /**
         * Null when no placement was set in this stub; protobuf returns the default instance for
         * an unset message field.
         */
        public HeaderBiddingPlacement getHbPlacement() {
            return hbPlacement;
        }

        /** Builder of the placement. */
        public static final class Builder implements Message.Builder {
            HeaderBiddingPlacement hbPlacement;

            public Builder setHbPlacement(HeaderBiddingPlacement.Builder value) {
                this.hbPlacement = value.build();
                return this;
            }

            @Override
            public Placement build() {
                return new Placement(hbPlacement);
            }
        }
    }

    /** Builder of a token payload. */
    public static final class Builder implements Message.Builder {
        final Placement.Builder placement = new Placement.Builder();
        String tokenHashValue = "";

        public Placement.Builder getPlacementBuilder() {
            return placement;
        }

        /**
         * Null is stored here, while protobuf's string setters throw NullPointerException.
         */
        public Builder setTokenHashValue(String value) {
            this.tokenHashValue = value;
            return this;
        }

        public String getTokenHashValue() {
            return tokenHashValue;
        }

        @Override
        public RequestTokenPayload build() {
            return new RequestTokenPayload(placement.build(), tokenHashValue);
        }
    }
}
