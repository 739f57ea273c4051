/*
 * A single-method callback that receives a ClickData for each reported click.
 */
package com.appodeal.ads.adapters.iab.utils;

/**
 * Told about each click on an IAB ad.
 */
public interface ClickListener {

    void onClick(ClickData clickData);
}
