/*
 * Static helpers that log BidMachine errors and map them to LoadingError values.
 */
package com.appodeal.ads.adapters.bidmachine;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.utils.Log;

import errors.AdError;

/**
 * The BidMachine network of the SDK: turns BidMachine's errors into the SDK's.
 */
public final class BidMachineNetwork {

    private BidMachineNetwork() {
    }

    /** Logs a BidMachine error reported to the given callback. */
    public static void printError(UnifiedAdCallback callback, AdError error) {
        // Only the error's message and code are logged.
        Log.log("BidMachine", "Error", error.message + " (code " + error.code + ")");
    }

    /** A BidMachine no-fill is a no-fill; any other error is an internal error. */
    public static LoadingError mapBidMachineError(AdError error) {
        // A null error, or any code other than the no-fill code, gives InternalError.
        if (error != null && error.code == AdError.NoFill.code) {
            return LoadingError.NoFill;
        }
        return LoadingError.InternalError;
    }
}
