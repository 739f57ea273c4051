/*
 * A plain holder whose constructor and fields are public, where a generated protobuf message
 * offers only getters and a builder.
 */
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Message;

/** Stand-in for the AdCOM protocol message of the bidding SDK (not served): parts of an ad. */
public final class Ad {

    /** Display part of an ad. */
    public static final class Display {

        /** Native display. */
        public static final class Native {

            /** An asset of a native ad. */
            public static final class Asset {

                /** A label image drawn in one corner of the ad: base64 content and its size. */
                public static final class LabelAsset implements Message {
                    public final NativeAssetPosition pos;
                    public final String content;
                    public final float w;
                    public final float h;

                    public LabelAsset(NativeAssetPosition pos, String content, float w, float h) {
                        this.pos = pos;
                        this.content = content;
                        this.w = w;
                        this.h = h;
                    }

                    public NativeAssetPosition getPos() {
                        return pos;
                    }

                    public String getContent() {
                        return content;
                    }

                    public float getW() {
                        return w;
                    }

                    public float getH() {
                        return h;
                    }
                }
            }
        }
    }
}
