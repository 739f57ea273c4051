/*
 * A two-valued connectivity flag: Enabled when a usable connection exists, otherwise Disabled.
 */
package com.appodeal.ads.network;

/**
 * Whether the device has a usable network connection.
 */
public enum NetworkState {
    Enabled,
    Disabled
}
