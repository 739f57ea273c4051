/*
 * Holds gyroscope-driven input settings as a mutable record of twenty-eight public, non-final
 * fields. These are sensitivities, axis inversion flags, area size and shape, circle position and
 * color, gap, delay and click values, and ignore thresholds. A full constructor sets every field.
 * A second constructor takes a subset plus a bit mask and fills masked or omitted parameters with
 * fixed values before delegating to the first. equals, hashCode and toString walk the fields in
 * declaration order, so a new field has to be added to all of them.
 */
package com.garsadex.app;

import com.explorestack.protobuf.SharedHelpers;
import app.util.DataClassHelpers;

/**
 * Per-axis values are stored beside the combined ones, such as sensitivityX and sensitivityY
 * beside sensitivity. The flags useSeparateXY and useSeparateThreshold are only stored and
 * compared, and nothing here picks between the two sets.
 */
public final class GyroConfig {
    public int sensitivity;
    public boolean useSeparateXY;
    public int sensitivityX;
    public int sensitivityY;
    public boolean inverseX;
    public boolean inverseY;
    public int opacity;
    public float areaSize;
    public int areaShape;
    public int circleX;
    public int circleY;
    public int circleColor;
    public boolean showGyroValues;
    public int gyroFingerGap;
    public int fingerGyroGap;
    public boolean autoReactivateDelay;
    public int reactivateDelay;
    public int clickThreshold;
    public float ignoreThreshold;
    public boolean useSeparateThreshold;
    public float ignoreThresholdX;
    public float ignoreThresholdY;
    public boolean subtractThresholdX;
    public boolean subtractThresholdY;
    public float areaSizeX;
    public float areaSizeY;
    public float circleFracX;
    public float circleFracY;

    /**
     * Stores each argument unchanged in the same-named field with no range check. The many
     * adjacent int, float and boolean parameters mean a swapped pair at a call site still
     * compiles.
     */
    public GyroConfig(int sensitivity, boolean useSeparateXY, int sensitivityX, int sensitivityY, boolean inverseX, boolean inverseY, int opacity, float areaSize, int areaShape, int circleX, int circleY, int circleColor, boolean showGyroValues, int gyroFingerGap, int fingerGyroGap, boolean autoReactivateDelay, int reactivateDelay, int clickThreshold, float ignoreThreshold, boolean useSeparateThreshold, float ignoreThresholdX, float ignoreThresholdY, boolean subtractThresholdX, boolean subtractThresholdY, float areaSizeX, float areaSizeY, float circleFracX, float circleFracY) {
        this.sensitivity = sensitivity;
        this.useSeparateXY = useSeparateXY;
        this.sensitivityX = sensitivityX;
        this.sensitivityY = sensitivityY;
        this.inverseX = inverseX;
        this.inverseY = inverseY;
        this.opacity = opacity;
        this.areaSize = areaSize;
        this.areaShape = areaShape;
        this.circleX = circleX;
        this.circleY = circleY;
        this.circleColor = circleColor;
        this.showGyroValues = showGyroValues;
        this.gyroFingerGap = gyroFingerGap;
        this.fingerGyroGap = fingerGyroGap;
        this.autoReactivateDelay = autoReactivateDelay;
        this.reactivateDelay = reactivateDelay;
        this.clickThreshold = clickThreshold;
        this.ignoreThreshold = ignoreThreshold;
        this.useSeparateThreshold = useSeparateThreshold;
        this.ignoreThresholdX = ignoreThresholdX;
        this.ignoreThresholdY = ignoreThresholdY;
        this.subtractThresholdX = subtractThresholdX;
        this.subtractThresholdY = subtractThresholdY;
        this.areaSizeX = areaSizeX;
        this.areaSizeY = areaSizeY;
        this.circleFracX = circleFracX;
        this.circleFracY = circleFracY;
    }

    // Each set bit of i replaces the matching parameter with its default value.
    public GyroConfig(int sensitivity, boolean useSeparateXY, int sensitivityX, int sensitivityY, boolean inverseX, boolean inverseY, int opacity, float areaSize, int areaShape, int circleX, int circleY, int circleColor, int reactivateDelay, float ignoreThreshold, boolean useSeparateThreshold, float ignoreThresholdX, float ignoreThresholdY, boolean subtractThresholdX, boolean subtractThresholdY, int i) {
        // Bits 0 to 11 (1 through 2048) cover sensitivity through circleColor, bit 16 (65536)
        // covers reactivateDelay, and bits 18 to 23 (262144 through 8388608) cover ignoreThreshold
        // through subtractThresholdY. Bits 12 to 15 and 17 are never read. The omitted fields
        // always get fixed values: showGyroValues false, both gaps 20, autoReactivateDelay true,
        // clickThreshold 200, areaSizeX and areaSizeY 0.37f, and circleFracX and circleFracY
        // -1.0f. For example, i = 65 (1 + 64) gives sensitivity 500 and opacity 100 and keeps the
        // other arguments.
        this((i & 1) != 0 ? 500 : sensitivity, (i & 2) != 0 ? false : useSeparateXY, (i & 4) != 0 ? 500 : sensitivityX, (i & 8) != 0 ? 500 : sensitivityY, (i & 16) != 0 ? true : inverseX, (i & 32) != 0 ? true : inverseY, (i & 64) != 0 ? 100 : opacity, (i & 128) != 0 ? 0.37f : areaSize, (i & 256) != 0 ? 0 : areaShape, (i & 512) != 0 ? -1 : circleX, (i & 1024) != 0 ? -1 : circleY, (i & 2048) != 0 ? -1 : circleColor, false, 20, 20, true, (65536 & i) != 0 ? 100 : reactivateDelay, 200, (262144 & i) != 0 ? 0.0f : ignoreThreshold, (524288 & i) != 0 ? false : useSeparateThreshold, (1048576 & i) != 0 ? 0.0f : ignoreThresholdX, (2097152 & i) != 0 ? 0.0f : ignoreThresholdY, (4194304 & i) != 0 ? false : subtractThresholdX, (i & 8388608) != 0 ? false : subtractThresholdY, 0.37f, 0.37f, -1.0f, -1.0f);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits the comparison.
        if (this == obj) return true;
        // null and other types fail instanceof and return false. The class is final, so equality
        // stays symmetric.
        if (!(obj instanceof GyroConfig)) return false;
        GyroConfig other = (GyroConfig) obj;
        if (this.sensitivity != other.sensitivity) return false;
        if (this.useSeparateXY != other.useSeparateXY) return false;
        if (this.sensitivityX != other.sensitivityX) return false;
        if (this.sensitivityY != other.sensitivityY) return false;
        if (this.inverseX != other.inverseX) return false;
        if (this.inverseY != other.inverseY) return false;
        if (this.opacity != other.opacity) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. The
        // bit-pattern hash in hashCode makes the same distinctions.
        if (Float.compare(this.areaSize, other.areaSize) != 0) return false;
        if (this.areaShape != other.areaShape) return false;
        if (this.circleX != other.circleX) return false;
        if (this.circleY != other.circleY) return false;
        if (this.circleColor != other.circleColor) return false;
        if (this.showGyroValues != other.showGyroValues) return false;
        if (this.gyroFingerGap != other.gyroFingerGap) return false;
        if (this.fingerGyroGap != other.fingerGyroGap) return false;
        if (this.autoReactivateDelay != other.autoReactivateDelay) return false;
        if (this.reactivateDelay != other.reactivateDelay) return false;
        if (this.clickThreshold != other.clickThreshold) return false;
        if (Float.compare(this.ignoreThreshold, other.ignoreThreshold) != 0) return false;
        if (this.useSeparateThreshold != other.useSeparateThreshold) return false;
        if (Float.compare(this.ignoreThresholdX, other.ignoreThresholdX) != 0) return false;
        if (Float.compare(this.ignoreThresholdY, other.ignoreThresholdY) != 0) return false;
        if (this.subtractThresholdX != other.subtractThresholdX) return false;
        if (this.subtractThresholdY != other.subtractThresholdY) return false;
        if (Float.compare(this.areaSizeX, other.areaSizeX) != 0) return false;
        if (Float.compare(this.areaSizeY, other.areaSizeY) != 0) return false;
        if (Float.compare(this.circleFracX, other.circleFracX) != 0) return false;
        // The last field's comparison result is returned directly.
        return Float.compare(this.circleFracY, other.circleFracY) == 0;
    }

    @Override
    public int hashCode() {
        // Hashing starts from sensitivity times 31 and folds in useSeparateXY in the same call.
        // There is no id here, unlike the transfer configs.
        int h = DataClassHelpers.hashBoolean(Integer.hashCode(this.sensitivity) * 31, 31, this.useSeparateXY);
        h = DataClassHelpers.hashInt(this.sensitivityX, h, 31);
        h = DataClassHelpers.hashInt(this.sensitivityY, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.inverseX);
        h = DataClassHelpers.hashBoolean(h, 31, this.inverseY);
        h = DataClassHelpers.hashInt(this.opacity, h, 31);
        // Float fields are folded with SharedHelpers.hashStep. Ints use hashInt with (value, h,
        // 31), and booleans use hashBoolean with (h, 31, value).
        h = SharedHelpers.hashStep(this.areaSize, h, 31);
        h = DataClassHelpers.hashInt(this.areaShape, h, 31);
        h = DataClassHelpers.hashInt(this.circleX, h, 31);
        h = DataClassHelpers.hashInt(this.circleY, h, 31);
        h = DataClassHelpers.hashInt(this.circleColor, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.showGyroValues);
        h = DataClassHelpers.hashInt(this.gyroFingerGap, h, 31);
        h = DataClassHelpers.hashInt(this.fingerGyroGap, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.autoReactivateDelay);
        h = DataClassHelpers.hashInt(this.reactivateDelay, h, 31);
        h = DataClassHelpers.hashInt(this.clickThreshold, h, 31);
        h = SharedHelpers.hashStep(this.ignoreThreshold, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.useSeparateThreshold);
        h = SharedHelpers.hashStep(this.ignoreThresholdX, h, 31);
        h = SharedHelpers.hashStep(this.ignoreThresholdY, h, 31);
        h = DataClassHelpers.hashBoolean(h, 31, this.subtractThresholdX);
        h = DataClassHelpers.hashBoolean(h, 31, this.subtractThresholdY);
        h = SharedHelpers.hashStep(this.areaSizeX, h, 31);
        h = SharedHelpers.hashStep(this.areaSizeY, h, 31);
        h = SharedHelpers.hashStep(this.circleFracX, h, 31);
        // circleFracY is added last without the multiplier. Reassigning any public field changes
        // the hash, so a config should not be mutated while it is a key in a hash-based
        // collection.
        return Float.hashCode(this.circleFracY) + h;
    }

    @Override
    public String toString() {
        // Produces GyroConfig(sensitivity=…, …) listing all twenty-eight fields in declaration
        // order.
        StringBuilder builder = new StringBuilder("GyroConfig(sensitivity=");
        builder.append(this.sensitivity);
        builder.append(", useSeparateXY=");
        builder.append(this.useSeparateXY);
        builder.append(", sensitivityX=");
        // Each appendPair call writes a value, a label and a second value, then leaves a final
        // label open. The next statement must append the value for that label.
        SharedHelpers.appendPair(builder, this.sensitivityX, ", sensitivityY=", this.sensitivityY, ", inverseX=");
        builder.append(this.inverseX);
        builder.append(", inverseY=");
        builder.append(this.inverseY);
        builder.append(", opacity=");
        builder.append(this.opacity);
        builder.append(", areaSize=");
        builder.append(this.areaSize);
        builder.append(", areaShape=");
        SharedHelpers.appendPair(builder, this.areaShape, ", circleX=", this.circleX, ", circleY=");
        SharedHelpers.appendPair(builder, this.circleY, ", circleColor=", this.circleColor, ", showGyroValues=");
        builder.append(this.showGyroValues);
        builder.append(", gyroFingerGap=");
        builder.append(this.gyroFingerGap);
        builder.append(", fingerGyroGap=");
        builder.append(this.fingerGyroGap);
        builder.append(", autoReactivateDelay=");
        builder.append(this.autoReactivateDelay);
        builder.append(", reactivateDelay=");
        // The reactivateDelay label was appended just above, and this call leaves ignoreThreshold
        // open for the chain.
        SharedHelpers.appendPair(builder, this.reactivateDelay, ", clickThreshold=", this.clickThreshold, ", ignoreThreshold=");
        // The remaining fields are appended in one chain ending with the closing parenthesis.
        return builder.append(this.ignoreThreshold).append(", useSeparateThreshold=").append(this.useSeparateThreshold).append(", ignoreThresholdX=").append(this.ignoreThresholdX).append(", ignoreThresholdY=").append(this.ignoreThresholdY).append(", subtractThresholdX=").append(this.subtractThresholdX).append(", subtractThresholdY=").append(this.subtractThresholdY).append(", areaSizeX=").append(this.areaSizeX).append(", areaSizeY=").append(this.areaSizeY).append(", circleFracX=").append(this.circleFracX).append(", circleFracY=").append(this.circleFracY).append(")").toString();
    }
}
