/*
 * Passes the result of a fetch to exactly one outcome. onLoaded hands the network params to the
 * controller chosen by role, and onFailed hands the error to the callback. Whichever runs first
 * sets delivered, so the other one, and any repeat, does nothing.
 */
package tasks;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.banner.MraidBannerAdapter;
import com.appodeal.ads.adapters.iab.mraid.interstitial.MraidInterstitialAdapter;
import com.appodeal.ads.adapters.iab.mraid.mrec.MraidMrecAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenController;
import com.appodeal.ads.adapters.iab.vast.unified.VastNetworkParams;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;

/**
 * Receives the end of an adapter's markup fetch, once: fetched parameters go to the adapter's
 * controller to make and load the ad, a failure to the callback. role names the adapter: 23 MRAID
 * banner, 25 MRAID MREC, 24 MRAID interstitial, 27 VAST interstitial.
 */
public final class LoadListener {
    public final Object adapter;
    public final UnifiedAdParams params;
    public final UnifiedAdCallback callback;
    public final int role;
    /**
     * Set by the first onLoaded or onFailed; passing true to the constructor makes both methods do
     * nothing.
     */
    public boolean delivered;

    public LoadListener(Object adapter, UnifiedAdParams params, UnifiedAdCallback callback, int role, boolean delivered) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
        this.role = role;
        this.delivered = delivered;
    }

    public void onLoaded(Context context, Object networkParams) {
        if (delivered) {
            return;
        }
        // Set before dispatch, so even if the switch throws, a later onFailed is ignored.
        delivered = true;
        switch (role) {
            case 23:
                ((MraidBannerAdapter) adapter).controller.loadAd(context, params, (MraidNetworkParams) networkParams, callback);
                break;
            case 25:
                ((MraidMrecAdapter) adapter).controller.loadAd(context, params, (MraidNetworkParams) networkParams, callback);
                break;
            // Interstitial roles reach their controller through the adapter's delegate, which is
            // cast to the MRAID or VAST controller according to role.
            case 24:
                ((MraidFullscreenController) ((MraidInterstitialAdapter) adapter).delegate).loadAd(context, params, (MraidNetworkParams) networkParams, callback);
                break;
            // VAST needs the fullscreen param and callback types, so for role 27 params and
            // callback must be the fullscreen kinds, or the casts throw ClassCastException.
            case 27:
                ((VastFullscreenController) ((MraidInterstitialAdapter) adapter).delegate).loadAd(
                        context, (UnifiedFullscreenAdParams) params, (VastNetworkParams) networkParams, (UnifiedFullscreenAdCallback) callback);
                break;
            default:
                // An unknown role throws after delivered is set, so neither outcome reaches the
                // callback.
                throw new IllegalStateException("LoadListener has no role " + role);
        }
    }

    public void onFailed(LoadingError error) {
        if (delivered) {
            return;
        }
        delivered = true;
        // If onFailed runs before onLoaded, only the failure is reported and the load is dropped.
        callback.onAdLoadFailed(error);
    }
}
