/*
 * Immutable value record for one service event, with data-class-style equality, hashing and text
 * output over its four fields.
 */
package com.appodeal.ads.services.ua;

import kotlin.jvm.internal.Intrinsics;

import io.bidmachine.SdkHelpers;

import java.util.Map;
import app.util.DataClassHelpers;

public final class ServiceEvent {
    public final String id;
    public final String name;
    public final Map payload;
    public final String service;

    public ServiceEvent(String id, String name, Map payload, String service) {
        // payload is the only constructor argument rejected when null.
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.name = name;
        this.payload = payload;
        this.service = service;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceEvent)) {
            return false;
        }
        ServiceEvent other = (ServiceEvent) obj;

        // Intrinsics.areEqual treats two nulls as equal, so events whose id or name are both null
        // still compare equal field by field.
        return Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.name, other.name)
                && Intrinsics.areEqual(this.payload, other.payload)
                && Intrinsics.areEqual(this.service, other.service);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, with a factor of 31 between steps, so any two
        // events that equals treats as equal get the same hash.
        return this.service.hashCode() + ((this.payload.hashCode() + SdkHelpers.hashStep(this.id.hashCode() * 31, this.name)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServiceEvent(id=");

        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", service=");

        // The service value and closing parenthesis go to appendLast, which finishes the text and
        // returns it.
        return DataClassHelpers.appendLast(sb, this.service, ")");
    }
}
