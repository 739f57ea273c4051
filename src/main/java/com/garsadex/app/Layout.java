/*
 * Groups a named layout with an optional gyro config and two lists of transfer configs. It gives
 * them value equality and hashing built from the members' own equals and hashCode.
 */
package com.garsadex.app;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Layout {
    public String name;
    public GyroConfig gyroConfig;
    public final List<InputTransferConfig> inputTransfers;
    public final List<ClickTransferConfig> clickTransfers;

    public Layout(String name, GyroConfig gyroConfig, List<InputTransferConfig> inputTransfers, List<ClickTransferConfig> clickTransfers) {
        // name and both lists must be non-null, or checkNotNullParameter throws. gyroConfig may be
        // null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(inputTransfers, "inputTransfers");
        Intrinsics.checkNotNullParameter(clickTransfers, "clickTransfers");
        this.name = name;
        this.gyroConfig = gyroConfig;
        // The lists are kept by reference without copying, so later changes made through the
        // caller's list show here and change this layout's hash.
        this.inputTransfers = inputTransfers;
        this.clickTransfers = clickTransfers;
    }

    // Bit 2 of i drops gyroConfig; both transfer lists start empty.
    public Layout(String name, GyroConfig gyroConfig, int i) {
        // For example, i = 2 gives a null gyroConfig, while i = 0 keeps the given one. Other bits
        // are ignored.
        this(name, (i & 2) != 0 ? null : gyroConfig, new ArrayList(), new ArrayList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Layout)) return false;
        Layout other = (Layout) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. The lists
        // therefore compare element by element in order.
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.gyroConfig, other.gyroConfig)) return false;
        if (!Intrinsics.areEqual(this.inputTransfers, other.inputTransfers)) return false;
        if (!Intrinsics.areEqual(this.clickTransfers, other.clickTransfers)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int h = this.name.hashCode() * 31;
        GyroConfig gyroConfig = this.gyroConfig;
        // A missing gyroConfig contributes 0.
        h += (gyroConfig == null ? 0 : gyroConfig.hashCode());
        h = h * 31 + this.inputTransfers.hashCode();
        h = h * 31 + this.clickTransfers.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Layout(name=" + this.name + ", gyroConfig=" + this.gyroConfig + ", inputTransfers=" + this.inputTransfers + ", clickTransfers=" + this.clickTransfers + ")";
    }
}
