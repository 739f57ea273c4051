package com.appodeal.ads.regulator.shared;

import L4.k_2;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class SharedStateHolder {

    /**
     * Static holder whose value is shared by every user of this class.
     */
    public static final k_2 instanceLazy = s2.c_2.H(new SingletonFactory(4));
}
