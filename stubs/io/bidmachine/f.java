package io.bidmachine;

import android.content.Context;

/** Stand-in for the bidding SDK core's context holder (the SDK core is not served). */
public final class f {
    public final Context b;

    public f(Context context) {
        this.b = context.getApplicationContext();
    }
}
