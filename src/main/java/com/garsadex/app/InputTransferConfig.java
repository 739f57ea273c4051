/*
 * Holds the settings for one input transfer as a mutable record of eighteen fields. These are a
 * final id, integer sender and receiver positions, opacities, a size with per-axis values, one
 * shape code, a letter color and fractional positions. Unlike the click transfer settings it has a
 * single size and shape and no tap timing. equals, hashCode and toString cover the fields in
 * declaration order.
 */
package com.garsadex.app;

import com.explorestack.protobuf.SharedHelpers;
import app.util.DataClassHelpers;

public final class InputTransferConfig {
    /**
     * The id is included in equals and hashCode, so configs differing only in id are unequal.
     */
    public final int id;
    public int senderX;
    public int senderY;
    public int receiverX;
    public int receiverY;
    public int opacity;
    public boolean useSeparateOpacity;
    public int senderOpacity;
    public int receiverOpacity;
    public float size;
    public float sizeX;
    public float sizeY;
    public int shape;
    public int letterColor;
    public float senderFracX;
    public float senderFracY;
    public float receiverFracX;
    public float receiverFracY;

    /**
     * Arguments are stored unchanged and unchecked. The long run of same-typed parameters makes a
     * swapped pair compile silently.
     */
    public InputTransferConfig(int id, int senderX, int senderY, int receiverX, int receiverY, int opacity, boolean useSeparateOpacity, int senderOpacity, int receiverOpacity, float size, float sizeX, float sizeY, int shape, int letterColor, float senderFracX, float senderFracY, float receiverFracX, float receiverFracY) {
        this.id = id;
        this.senderX = senderX;
        this.senderY = senderY;
        this.receiverX = receiverX;
        this.receiverY = receiverY;
        this.opacity = opacity;
        this.useSeparateOpacity = useSeparateOpacity;
        this.senderOpacity = senderOpacity;
        this.receiverOpacity = receiverOpacity;
        this.size = size;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.shape = shape;
        this.letterColor = letterColor;
        this.senderFracX = senderFracX;
        this.senderFracY = senderFracY;
        this.receiverFracX = receiverFracX;
        this.receiverFracY = receiverFracY;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof rejects null and other types. The final class keeps equality symmetric.
        if (!(obj instanceof InputTransferConfig)) return false;
        InputTransferConfig other = (InputTransferConfig) obj;
        if (this.id != other.id) return false;
        if (this.senderX != other.senderX) return false;
        if (this.senderY != other.senderY) return false;
        if (this.receiverX != other.receiverX) return false;
        if (this.receiverY != other.receiverY) return false;
        if (this.opacity != other.opacity) return false;
        if (this.useSeparateOpacity != other.useSeparateOpacity) return false;
        if (this.senderOpacity != other.senderOpacity) return false;
        if (this.receiverOpacity != other.receiverOpacity) return false;
        // Float.compare makes NaN equal to itself and 0.0f differ from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.size, other.size) != 0) return false;
        if (Float.compare(this.sizeX, other.sizeX) != 0) return false;
        if (Float.compare(this.sizeY, other.sizeY) != 0) return false;
        if (this.shape != other.shape) return false;
        if (this.letterColor != other.letterColor) return false;
        if (Float.compare(this.senderFracX, other.senderFracX) != 0) return false;
        if (Float.compare(this.senderFracY, other.senderFracY) != 0) return false;
        if (Float.compare(this.receiverFracX, other.receiverFracX) != 0) return false;
        return Float.compare(this.receiverFracY, other.receiverFracY) == 0;
    }

    @Override
    public int hashCode() {
        // The seed is id times 31, for example id 2 gives 62.
        int h = Integer.hashCode(this.id) * 31;
        h = DataClassHelpers.hashInt(this.senderX, h, 31);
        h = DataClassHelpers.hashInt(this.senderY, h, 31);
        h = DataClassHelpers.hashInt(this.receiverX, h, 31);
        h = DataClassHelpers.hashInt(this.receiverY, h, 31);
        h = DataClassHelpers.hashInt(this.opacity, h, 31);
        // The boolean helper takes (h, 31, value), in the reverse order of hashInt's (value, h,
        // 31).
        h = DataClassHelpers.hashBoolean(h, 31, this.useSeparateOpacity);
        h = DataClassHelpers.hashInt(this.senderOpacity, h, 31);
        h = DataClassHelpers.hashInt(this.receiverOpacity, h, 31);
        h = SharedHelpers.hashStep(this.size, h, 31);
        h = SharedHelpers.hashStep(this.sizeX, h, 31);
        h = SharedHelpers.hashStep(this.sizeY, h, 31);
        h = DataClassHelpers.hashInt(this.shape, h, 31);
        h = DataClassHelpers.hashInt(this.letterColor, h, 31);
        h = SharedHelpers.hashStep(this.senderFracX, h, 31);
        h = SharedHelpers.hashStep(this.senderFracY, h, 31);
        h = SharedHelpers.hashStep(this.receiverFracX, h, 31);
        // The final float is added unmultiplied. Any reassignment of a public field changes this
        // hash.
        return Float.hashCode(this.receiverFracY) + h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InputTransferConfig(id=");
        // Each appendPair leaves a label open that the next statement fills with its value.
        SharedHelpers.appendPair(builder, this.id, ", senderX=", this.senderX, ", senderY=");
        SharedHelpers.appendPair(builder, this.senderY, ", receiverX=", this.receiverX, ", receiverY=");
        SharedHelpers.appendPair(builder, this.receiverY, ", opacity=", this.opacity, ", useSeparateOpacity=");
        builder.append(this.useSeparateOpacity);
        builder.append(", senderOpacity=");
        builder.append(this.senderOpacity);
        builder.append(", receiverOpacity=");
        builder.append(this.receiverOpacity);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", sizeX=");
        builder.append(this.sizeX);
        builder.append(", sizeY=");
        builder.append(this.sizeY);
        builder.append(", shape=");
        // The shape label came from the previous append, and this call leaves senderFracX open.
        SharedHelpers.appendPair(builder, this.shape, ", letterColor=", this.letterColor, ", senderFracX=");
        return builder.append(this.senderFracX).append(", senderFracY=").append(this.senderFracY).append(", receiverFracX=").append(this.receiverFracX).append(", receiverFracY=").append(this.receiverFracY).append(")").toString();
    }
}
