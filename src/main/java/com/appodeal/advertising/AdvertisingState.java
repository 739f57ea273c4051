package com.appodeal.advertising;

/**
 * A state of the advertising-profile fetch, as published by AdvertisingInfo.state.
 */
public interface AdvertisingState {
}
