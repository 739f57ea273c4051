package com.appodeal.ads.networking.processors;

import L4.k_2;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class ResponseProcessors {

    /**
     * Shared by every DefaultResponseProcessor through this static field.
     */
    public static final k_2 processorLazy = s2.c_2.H(new SingletonFactory(2));
}
