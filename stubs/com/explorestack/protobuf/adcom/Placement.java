/*
 * Each placement keeps only its list of packed extensions; build gives the message a copy, so
 * later adds to the builder leave built placements unchanged.
 */
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AdCOM protocol message of the bidding SDK (not served): the placement of a
 * request, as display or video, each with its extension messages.
 */
public final class Placement {

    /** Display placement. */
    public static final class DisplayPlacement implements Message {
        public final List<Any> extProto;

        DisplayPlacement(List<Any> extProto) {
            this.extProto = extProto;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Returns the message's own mutable list, where a generated protobuf message gives an
         * unmodifiable one.
         */
        public List<Any> getExtProtoList() {
            return extProto;
        }

        /** Builder of a display placement. */
        public static final class Builder implements Message.Builder {
            final List<Any> extProto = new ArrayList<>();

            public Builder addExtProto(Any value) {
                extProto.add(value);
                return this;
            }

            public List<Any> getExtProtoList() {
                return extProto;
            }

            @Override
            public DisplayPlacement build() {
                return new DisplayPlacement(new ArrayList<>(extProto));
            }
        }
    }

    /** Video placement. */
    public static final class VideoPlacement implements Message {
        public final List<Any> extProto;

        VideoPlacement(List<Any> extProto) {
            this.extProto = extProto;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public List<Any> getExtProtoList() {
            return extProto;
        }

        /** Builder of a video placement. */
        public static final class Builder implements Message.Builder {
            final List<Any> extProto = new ArrayList<>();

            public Builder addExtProto(Any value) {
                extProto.add(value);
                return this;
            }

            public List<Any> getExtProtoList() {
                return extProto;
            }

            @Override
            public VideoPlacement build() {
                return new VideoPlacement(new ArrayList<>(extProto));
            }
        }
    }
}
