/*
 * A value holder for an optional endpoint string. equals and hashCode use only that field, so two
 * configs with equal endpoints, or with both endpoints null, compare equal and hash alike.
 */
package com.appodeal.ads.bidon;

import app.util.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class BidonConfig {

    public final String endpoint;

    /**
     * The no-argument form leaves endpoint null, which hashCode maps to 0 and which equals matches
     * only against another null endpoint.
     */
    public BidonConfig() {
        this.endpoint = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidonConfig)) {
            return false;
        }
        BidonConfig other = (BidonConfig) obj;
        if (!Intrinsics.areEqual(this.endpoint, other.endpoint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String endpoint = this.endpoint;
        return endpoint == null ? 0 : endpoint.hashCode();
    }

    @Override
    public final String toString() {
        return DataClassHelpers.appendLast(new StringBuilder("BidonConfig(endpoint="), this.endpoint, ")");
    }

    public BidonConfig(String endpoint) {
        this.endpoint = endpoint;
    }
}
