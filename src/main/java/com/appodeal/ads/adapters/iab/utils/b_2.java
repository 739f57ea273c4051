package com.appodeal.ads.adapters.iab.utils;

/**
 * Told about each click on an IAB ad.
 */
public interface b_2 {

    void r(a_2 clickData);
}
