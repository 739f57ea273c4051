/*
 * Base class of the MRAID ads. Subclasses implement load, and those shown in views call loadView
 * with a height. The ad's only changing state is banner, which destroy clears and a failed load
 * drops. Through MraidActivity.Ad, it also exposes the markup and the click relay.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.MultiRoleClient;

/**
 * An MRAID ad object: the markup of its parameters and the callback it reports to, which the
 * IAB click relay (MultiRoleClient role 27) tells of each click. The subclasses for views load the markup into
 * the MRAID renderer's inline view (AdLoadTask kind 2, kept in banner), whose events reach the
 * callback through ViewCallback.
 */
public abstract class MraidAd implements MraidActivity.Ad {
    public final UnifiedAdCallback callback;
    public final MraidNetworkParams params;
    /**
     * One relay per ad, built with this ad, so clicks from getClickListener and from ViewCallback
     * go to the same listener.
     */
    public final ClickListener clickListener = new MultiRoleClient(this, 27);
    /**
     * Null until loadView runs, and null again after a failed load or a destroy.
     */
    public MraidBannerHolder banner;

    protected MraidAd(UnifiedAdCallback callback, MraidNetworkParams params) {
        this.callback = callback;
        this.params = params;
    }

    public abstract void load(Context context);

    /** What the user allowed the ad to do with their data, for the renderer. */
    protected final DataSettings dataSettings() {
        // Missing restricted data counts as not allowed, so the ad is not personalised.
        return new DataSettings(params.restrictedData != null && params.restrictedData.personalDataAllowed);
    }

    /** Loads the markup into the renderer's inline view, heightDp high once loaded (0: the view's own height). */
    protected final void loadView(Context context, int heightDp) {
        // Each call starts from a new holder, built with the data settings current at that moment.
        banner = new MraidBannerHolder(dataSettings());
        MraidRendererParams rendererParams = new MraidRendererParams();
        rendererParams.baseUrl = params.url;
        // The view callback gets the wanted height, and params.content is the markup to render.
        new app.ads.AdLoadTask(banner, rendererParams, new ViewCallback(heightDp), context, params.content, 2).run();
    }

    @Override
    public String getMarkup() {
        return params.content;
    }

    @Override
    public ClickListener getClickListener() {
        return clickListener;
    }

    public void destroy() {
        if (banner != null && banner.view != null) {
            // Only a holder with a view has a web view to destroy. banner is then cleared, so a
            // second call does nothing.
            MraidActivity.destroyView(banner.view.webView);
            banner = null;
        }
    }

    /** The renderer view's reports, passed on to the callback; a click goes through the click relay. */
    final class ViewCallback implements BannerAdCallback {
        private final int heightDp;

        ViewCallback(int heightDp) {
            this.heightDp = heightDp;
        }

        @Override
        public void onAdLoaded(View view) {
            // A height of 0 or less keeps the view's own layout. Otherwise dp become pixels at
            // full width; for example, 50 dp at density 2.75 gives round(137.5) = 138 px.
            if (heightDp > 0) {
                float density = view.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density)));
            }
            ((UnifiedViewAdCallback) callback).onAdLoaded(view, null);
        }

        @Override
        public void onAdLoadFailed(AdapterError error) {
            // Clearing the holder means a later destroy finds nothing to release. The adapter
            // error is reduced to InternalError.
            banner = null;
            callback.onAdLoadFailed(LoadingError.InternalError);
        }

        @Override
        public void onAdShown() {
            ((UnifiedViewAdCallback) callback).onAdShown();
        }

        @Override
        public void onAdShowFailed(AdapterError error) {
            // The adapter's message is kept, and the network code is left null.
            callback.onAdShowFailed(new ShowError.NetworkShowError.ErrorOnCallback(error.message, null));
        }

        @Override
        public void onAdExpired() {
            callback.onAdExpired();
        }

        @Override
        public void onAdClicked(String url) {
            // Goes through the same relay that getClickListener returns, wrapping the URL in
            // ClickData.
            clickListener.onClick(new ClickData(url));
        }
    }
}
