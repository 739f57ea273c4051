package io.bidmachine;

import android.content.Context;

/** Stand-in for the bidding SDK core's context holder (the SDK core is not served). */
public final class SdkContextHolder {
    public final Context context;

    public SdkContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
