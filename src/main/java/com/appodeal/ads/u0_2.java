package com.appodeal.ads;

/**
 * Holds the load task of an ad object while its network load runs.
 */
public final class u0_2 {

    public final Object a;

    public u0_2(Object a) {
        this.a = a;
    }
}
