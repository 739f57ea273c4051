package com.appodeal.ads.adapters.bidmachine;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Appodeal's BidMachine adapter init state: c tells whether BidMachine initialized,
 * a holds the init requests still waiting (guarded by b_2.class).
 */
public class b_2 {
    public final Collection<c_2> a = new ArrayList<>();
    public boolean c;
}
