/*
 * Immutable AdvertisingState holding the profile chosen during advertising setup. Equality,
 * hashCode and toString all delegate to that profile, so two instances with equal profiles are
 * interchangeable, and setting such an equal value on a MutableStateFlow is treated as no change.
 */
package com.appodeal.advertising;

import kotlin.jvm.internal.Intrinsics;

public final class InitializedState implements AdvertisingState {
    public final AdvertisingInfo.AdvertisingProfile advertisingProfile;

    public InitializedState(AdvertisingInfo.AdvertisingProfile advertisingProfile) {
        // A null profile throws here, so hashCode never meets null.
        Intrinsics.checkNotNullParameter(advertisingProfile, "advertisingProfile");
        this.advertisingProfile = advertisingProfile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitializedState)) {
            return false;
        }
        InitializedState initializedState = (InitializedState) obj;
        return Intrinsics.areEqual(this.advertisingProfile, initializedState.advertisingProfile);
    }

    @Override
    public final int hashCode() {
        return this.advertisingProfile.hashCode();
    }

    @Override
    public final String toString() {
        return "Initialized(advertisingProfile=" + this.advertisingProfile + ")";
    }
}
