/*
 * Holds the settings for one click transfer as a mutable record of thirty-one fields. These are
 * integer sender and receiver positions, opacities and shape codes, float sizes and fractional
 * positions, and tap duration and interval with optional random ranges. Only id is final, and
 * every other field is public and can be reassigned after construction. The constructor, equals,
 * hashCode and toString each walk the fields in declaration order, so a field that is added or
 * moved must be handled in all four to keep them in step.
 */
package com.garsadex.app;

import com.explorestack.protobuf.SharedHelpers;
import app.util.DataClassHelpers;

/**
 * No value is checked on the way in. Nothing here keeps tapDurationMin at or below tapDurationMax
 * or tapIntervalMin at or below tapIntervalMax, and no opacity or size is held to a range. The
 * flags useSeparateOpacity, randomDuration, randomInterval and randomLocation are only stored,
 * compared, hashed and printed.
 */
public final class ClickTransferConfig {
    /**
     * The id takes part in equality and hashing, so two configs with identical settings but
     * different ids are unequal.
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
    public int senderShape;
    public int receiverShape;
    public float senderSize;
    public float senderSizeX;
    public float senderSizeY;
    public float receiverSize;
    public float receiverSizeX;
    public float receiverSizeY;
    public int tapDuration;
    public boolean randomDuration;
    public int tapDurationMin;
    public int tapDurationMax;
    public int tapInterval;
    public boolean randomInterval;
    public int tapIntervalMin;
    public int tapIntervalMax;
    public boolean randomLocation;
    public int numberColor;
    public float senderFracX;
    public float senderFracY;
    public float receiverFracX;
    public float receiverFracY;

    /**
     * Each argument is stored unchanged in the field of the same name. Most parameters are ints or
     * floats sitting next to one another, so swapping two of them at a call site still compiles
     * and silently stores the values in the wrong fields.
     */
    public ClickTransferConfig(int id, int senderX, int senderY, int receiverX, int receiverY, int opacity, boolean useSeparateOpacity, int senderOpacity, int receiverOpacity, int senderShape, int receiverShape, float senderSize, float senderSizeX, float senderSizeY, float receiverSize, float receiverSizeX, float receiverSizeY, int tapDuration, boolean randomDuration, int tapDurationMin, int tapDurationMax, int tapInterval, boolean randomInterval, int tapIntervalMin, int tapIntervalMax, boolean randomLocation, int numberColor, float senderFracX, float senderFracY, float receiverFracX, float receiverFracY) {
        this.id = id;
        this.senderX = senderX;
        this.senderY = senderY;
        this.receiverX = receiverX;
        this.receiverY = receiverY;
        this.opacity = opacity;
        this.useSeparateOpacity = useSeparateOpacity;
        this.senderOpacity = senderOpacity;
        this.receiverOpacity = receiverOpacity;
        this.senderShape = senderShape;
        this.receiverShape = receiverShape;
        this.senderSize = senderSize;
        this.senderSizeX = senderSizeX;
        this.senderSizeY = senderSizeY;
        this.receiverSize = receiverSize;
        this.receiverSizeX = receiverSizeX;
        this.receiverSizeY = receiverSizeY;
        this.tapDuration = tapDuration;
        this.randomDuration = randomDuration;
        this.tapDurationMin = tapDurationMin;
        this.tapDurationMax = tapDurationMax;
        this.tapInterval = tapInterval;
        this.randomInterval = randomInterval;
        this.tapIntervalMin = tapIntervalMin;
        this.tapIntervalMax = tapIntervalMax;
        this.randomLocation = randomLocation;
        this.numberColor = numberColor;
        this.senderFracX = senderFracX;
        this.senderFracY = senderFracY;
        this.receiverFracX = receiverFracX;
        this.receiverFracY = receiverFracY;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits the field-by-field walk.
        if (this == obj) return true;
        // instanceof is false for null, so null and foreign types return false here. The class is
        // final, so no subclass can break symmetry.
        if (!(obj instanceof ClickTransferConfig)) return false;
        ClickTransferConfig other = (ClickTransferConfig) obj;
        // Ints and booleans are compared with !=. The first mismatch returns false without looking
        // at later fields.
        if (this.id != other.id) return false;
        if (this.senderX != other.senderX) return false;
        if (this.senderY != other.senderY) return false;
        if (this.receiverX != other.receiverX) return false;
        if (this.receiverY != other.receiverY) return false;
        if (this.opacity != other.opacity) return false;
        if (this.useSeparateOpacity != other.useSeparateOpacity) return false;
        if (this.senderOpacity != other.senderOpacity) return false;
        if (this.receiverOpacity != other.receiverOpacity) return false;
        if (this.senderShape != other.senderShape) return false;
        if (this.receiverShape != other.receiverShape) return false;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        // For example, senderSize 0.0f against -0.0f gives compare 1 and returns false, which
        // matches the bit-pattern hash used in hashCode.
        if (Float.compare(this.senderSize, other.senderSize) != 0) return false;
        if (Float.compare(this.senderSizeX, other.senderSizeX) != 0) return false;
        if (Float.compare(this.senderSizeY, other.senderSizeY) != 0) return false;
        if (Float.compare(this.receiverSize, other.receiverSize) != 0) return false;
        if (Float.compare(this.receiverSizeX, other.receiverSizeX) != 0) return false;
        if (Float.compare(this.receiverSizeY, other.receiverSizeY) != 0) return false;
        if (this.tapDuration != other.tapDuration) return false;
        if (this.randomDuration != other.randomDuration) return false;
        if (this.tapDurationMin != other.tapDurationMin) return false;
        if (this.tapDurationMax != other.tapDurationMax) return false;
        if (this.tapInterval != other.tapInterval) return false;
        if (this.randomInterval != other.randomInterval) return false;
        if (this.tapIntervalMin != other.tapIntervalMin) return false;
        if (this.tapIntervalMax != other.tapIntervalMax) return false;
        if (this.randomLocation != other.randomLocation) return false;
        if (this.numberColor != other.numberColor) return false;
        if (Float.compare(this.senderFracX, other.senderFracX) != 0) return false;
        if (Float.compare(this.senderFracY, other.senderFracY) != 0) return false;
        if (Float.compare(this.receiverFracX, other.receiverFracX) != 0) return false;
        return Float.compare(this.receiverFracY, other.receiverFracY) == 0;
    }

    @Override
    public int hashCode() {
        // The seed is the id times 31, for example id 3 gives 93. Every later call folds one more
        // field into h with multiplier 31, in the same order that equals checks them.
        int h = Integer.hashCode(this.id) * 31;
        h = DataClassHelpers.hashInt(this.senderX, h, 31);
        h = DataClassHelpers.hashInt(this.senderY, h, 31);
        h = DataClassHelpers.hashInt(this.receiverX, h, 31);
        h = DataClassHelpers.hashInt(this.receiverY, h, 31);
        h = DataClassHelpers.hashInt(this.opacity, h, 31);
        // hashBoolean takes its arguments as (h, 31, value), while hashInt takes (value, h, 31).
        // Keep each helper's own argument order when adding a field.
        h = DataClassHelpers.hashBoolean(h, 31, this.useSeparateOpacity);
        h = DataClassHelpers.hashInt(this.senderOpacity, h, 31);
        h = DataClassHelpers.hashInt(this.receiverOpacity, h, 31);
        h = DataClassHelpers.hashInt(this.senderShape, h, 31);
        h = DataClassHelpers.hashInt(this.receiverShape, h, 31);
        // Float fields go through SharedHelpers.hashStep rather than the int helper.
        h = SharedHelpers.hashStep(this.senderSize, h, 31);
        h = SharedHelpers.hashStep(this.senderSizeX, h, 31);
        h = SharedHelpers.hashStep(this.senderSizeY, h, 31);
        h = SharedHelpers.hashStep(this.receiverSize, h, 31);
        h = SharedHelpers.hashStep(this.receiverSizeX, h, 31);
        h = SharedHelpers.hashStep(this.receiverSizeY, h, 31);
        h = DataClassHelpers.hashInt(this.tapDuration, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.randomDuration);
        h = DataClassHelpers.hashInt(this.tapDurationMin, h, 31);
        h = DataClassHelpers.hashInt(this.tapDurationMax, h, 31);
        h = DataClassHelpers.hashInt(this.tapInterval, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.randomInterval);
        h = DataClassHelpers.hashInt(this.tapIntervalMin, h, 31);
        h = DataClassHelpers.hashInt(this.tapIntervalMax, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.randomLocation);
        h = DataClassHelpers.hashInt(this.numberColor, h, 31);
        h = SharedHelpers.hashStep(this.senderFracX, h, 31);
        h = SharedHelpers.hashStep(this.senderFracY, h, 31);
        h = SharedHelpers.hashStep(this.receiverFracX, h, 31);
        // The last field is added without the multiplier. Float.hashCode works on the float's bit
        // pattern, so it agrees with Float.compare in equals, including the NaN and signed-zero
        // cases.
        return Float.hashCode(this.receiverFracY) + h;
    }

    @Override
    public String toString() {
        // Builds text of the form ClickTransferConfig(id=…, senderX=…, …) covering every field in
        // declaration order.
        StringBuilder builder = new StringBuilder("ClickTransferConfig(id=");
        // Each appendPair call here ends with a label, and the statement after it appends the
        // value for that label. Reordering or removing a call therefore misaligns labels and
        // values.
        SharedHelpers.appendPair(builder, this.id, ", senderX=", this.senderX, ", senderY=");
        SharedHelpers.appendPair(builder, this.senderY, ", receiverX=", this.receiverX, ", receiverY=");
        SharedHelpers.appendPair(builder, this.receiverY, ", opacity=", this.opacity, ", useSeparateOpacity=");
        builder.append(this.useSeparateOpacity);
        builder.append(", senderOpacity=");
        builder.append(this.senderOpacity);
        builder.append(", receiverOpacity=");
        // The receiverOpacity label was appended just above, so this call starts with its value.
        SharedHelpers.appendPair(builder, this.receiverOpacity, ", senderShape=", this.senderShape, ", receiverShape=");
        builder.append(this.receiverShape);
        builder.append(", senderSize=");
        builder.append(this.senderSize);
        builder.append(", senderSizeX=");
        builder.append(this.senderSizeX);
        builder.append(", senderSizeY=");
        builder.append(this.senderSizeY);
        builder.append(", receiverSize=");
        builder.append(this.receiverSize);
        builder.append(", receiverSizeX=");
        builder.append(this.receiverSizeX);
        builder.append(", receiverSizeY=");
        builder.append(this.receiverSizeY);
        builder.append(", tapDuration=");
        builder.append(this.tapDuration);
        builder.append(", randomDuration=");
        builder.append(this.randomDuration);
        builder.append(", tapDurationMin=");
        builder.append(this.tapDurationMin);
        builder.append(", tapDurationMax=");
        // The tapDurationMax label came from the previous append, and this call leaves the
        // randomInterval label open for the chain below.
        SharedHelpers.appendPair(builder, this.tapDurationMax, ", tapInterval=", this.tapInterval, ", randomInterval=");
        // The remaining fields are appended in one chain that closes the parentheses.
        return builder.append(this.randomInterval).append(", tapIntervalMin=").append(this.tapIntervalMin).append(", tapIntervalMax=").append(this.tapIntervalMax).append(", randomLocation=").append(this.randomLocation).append(", numberColor=").append(this.numberColor).append(", senderFracX=").append(this.senderFracX).append(", senderFracY=").append(this.senderFracY).append(", receiverFracX=").append(this.receiverFracX).append(", receiverFracY=").append(this.receiverFracY).append(")").toString();
    }
}
