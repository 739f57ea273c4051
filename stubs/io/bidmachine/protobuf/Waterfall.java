package io.bidmachine.protobuf;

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

        /**
         * Null when unset in this stub; protobuf returns the default instance instead.
         */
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
                STATUS_INVALID,
                STATUS_ERROR
            }
        }
    }
}
