/*
 * Single accessor through which a network's native ad exposes its assets.
 */
package app.adapter;

import app.assets.NativeAssets;

/**
 * A network's native ad: the text and rating it shows.
 */
public interface NativeAdapterAd {
    NativeAssets getAssets();
}
