package io.bidmachine.protobuf;

/** Stand-in for the bidding SDK's protocol message (not served): the result of a waterfall. */
public final class Waterfall {

    /** Result part of a waterfall. */
    public static final class Result {

        /** Result of one ad unit. */
        public static final class AdUnit {

            /** How an ad unit of the waterfall ended. */
            public enum Status {
                STATUS_INVALID,
                STATUS_ERROR
            }
        }
    }
}
