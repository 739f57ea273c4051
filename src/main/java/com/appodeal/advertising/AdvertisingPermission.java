/*
 * The two states the advertising fetch reports as AdvertisingState values before its outcome is
 * known.
 */
package com.appodeal.advertising;

/**
 * The states of the advertising-profile fetch before a profile is known: not asked for yet, and
 * the Google advertising id being asked for.
 */
public enum AdvertisingPermission implements AdvertisingState {
    NotRequested,
    GoogleAdId
}
