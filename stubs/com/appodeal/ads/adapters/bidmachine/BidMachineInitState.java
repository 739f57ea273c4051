package com.appodeal.ads.adapters.bidmachine;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Appodeal's BidMachine adapter init state: initialized tells whether BidMachine initialized,
 * pendingRequests holds the init requests still waiting (guarded by BidMachineInitState.class).
 */
public class BidMachineInitState {
    public final Collection<PendingInitRequest> pendingRequests = new ArrayList<>();
    public boolean initialized;
}
