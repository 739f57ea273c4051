package com.appodeal.ads;

/** The network-side parameters of one ad unit, as the SDK core hands them to an adapter's load. */
public interface AdUnitParams {
}
