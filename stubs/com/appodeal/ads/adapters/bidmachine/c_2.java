package com.appodeal.ads.adapters.bidmachine;

import com.appodeal.ads.AdNetworkInitializationListener;

/** Stand-in for one waiting init request of Appodeal's BidMachine adapter: its listener. */
public class c_2 {
    public final AdNetworkInitializationListener a;

    public c_2(AdNetworkInitializationListener listener) {
        this.a = listener;
    }
}
