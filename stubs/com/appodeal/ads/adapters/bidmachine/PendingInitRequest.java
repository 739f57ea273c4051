package com.appodeal.ads.adapters.bidmachine;

import com.appodeal.ads.AdNetworkInitializationListener;

/** Stand-in for one waiting init request of Appodeal's BidMachine adapter: its listener. */
public class PendingInitRequest {
    public final AdNetworkInitializationListener listener;

    public PendingInitRequest(AdNetworkInitializationListener listener) {
        this.listener = listener;
    }
}
