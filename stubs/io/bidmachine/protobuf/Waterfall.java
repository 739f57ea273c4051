package io.bidmachine.protobuf;

<<<<<<< HEAD
/** Stand-in for the bidding SDK's protocol message (not served): the result of a waterfall. */
public final class Waterfall {

    /** Result part of a waterfall. */
    public static final class Result {

        /** Result of one ad unit. */
        public static final class AdUnit {

            /** How an ad unit of the waterfall ended. */
            public enum Status {
                STATUS_INVALID,
=======
/**
 * Stand-in for the BidMachine waterfall protocol messages the waterfall load uses: an ad unit's
 * configuration (its optional pause after loading) and the status of an ad unit's result.
 */
public final class Waterfall {
    private Waterfall() {
    }

    /** An optional int value of a message. */
    public static final class Int32Value {
        private final int value;

        public Int32Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** One ad unit of a waterfall configuration. */
    public static final class AdUnit {
        private final Int32Value sleepTimeAfter;

        public AdUnit(Int32Value sleepTimeAfter) {
            this.sleepTimeAfter = sleepTimeAfter;
        }

        public boolean hasSleepTimeAfter() {
            return sleepTimeAfter != null;
        }

        public Int32Value getSleepTimeAfter() {
            return sleepTimeAfter;
        }
    }

    /** The result of a waterfall. */
    public static final class Result {
        private Result() {
        }

        /** An ad unit's part of the result. */
        public static final class AdUnit {
            private AdUnit() {
            }

            public enum Status {
                STATUS_SUCCESS,
>>>>>>> a5
                STATUS_ERROR
            }
        }
    }
}
