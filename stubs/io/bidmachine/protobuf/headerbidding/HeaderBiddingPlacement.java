package io.bidmachine.protobuf.headerbidding;

import com.explorestack.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bidding SDK's protocol message (not served): the header-bidding ad units of a
 * placement, one per bidding network.
 */
public final class HeaderBiddingPlacement implements Message {
    public final List<AdUnit> adUnits;

    HeaderBiddingPlacement(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<AdUnit> getAdUnitsList() {
        return adUnits;
    }

    /** One network's ad unit. */
    public static final class AdUnit implements Message {
        public final String bidder;

        public AdUnit(String bidder) {
            this.bidder = bidder;
        }

        public String getBidder() {
            return bidder;
        }
    }

    /** Builder of a header-bidding placement. */
    public static final class Builder implements Message.Builder {
        final List<AdUnit> adUnits = new ArrayList<>();

        public Builder addAllAdUnits(Iterable<AdUnit> values) {
            // Adds null elements as they come; protobuf's addAll throws NullPointerException on
            // one.
            for (AdUnit value : values) {
                adUnits.add(value);
            }
            return this;
        }

        /**
         * The builder's live list; protobuf's builder gives an unmodifiable view.
         */
        public List<AdUnit> getAdUnitsList() {
            return adUnits;
        }

        @Override
        public HeaderBiddingPlacement build() {
            return new HeaderBiddingPlacement(new ArrayList<>(adUnits));
        }
    }
}
