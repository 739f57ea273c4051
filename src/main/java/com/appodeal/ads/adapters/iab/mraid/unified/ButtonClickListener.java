package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.iab.utils.a_2;
import com.appodeal.ads.adapters.iab.utils.b_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.MultiRoleClient;

/**
 * An MRAID ad object: the markup of its parameters and the callback (a) it reports to, which the
 * IAB click relay (MultiRoleClient role 27) tells of each click. The subclasses for views load the markup into
 * the MRAID renderer's inline view (AdLoadTask kind 2, kept in banner), whose events reach the
 * callback through ViewCallback.
 */
public abstract class ButtonClickListener implements MraidActivity.Ad {
    public final UnifiedAdCallback a;
    public final MraidNetworkParams params;
    public final b_2 clickListener = new MultiRoleClient(this, 27);
    public R1.a_2 banner;

    protected ButtonClickListener(UnifiedAdCallback callback, MraidNetworkParams params) {
        this.a = callback;
        this.params = params;
    }

    public abstract void load(Context context);

    /** What the user allowed the ad to do with their data, for the renderer. */
    protected final q2.a_2 dataSettings() {
        return new q2.a_2(params.a != null && params.a.personalDataAllowed);
    }

    /** Loads the markup into the renderer's inline view, heightDp high once loaded (0: the view's own height). */
    protected final void loadView(Context context, int heightDp) {
        banner = new R1.a_2(dataSettings());
        R1.c_2 rendererParams = new R1.c_2();
        rendererParams.g = params.url;
        new app.ads.AdLoadTask(banner, rendererParams, new ViewCallback(heightDp), context, params.content, 2).run();
    }

    @Override
    public String getMarkup() {
        return params.content;
    }

    @Override
    public b_2 getClickListener() {
        return clickListener;
    }

    public void destroy() {
        if (banner != null && banner.b != null) {
            MraidActivity.destroyView(banner.b.webView);
            banner = null;
        }
    }

    /** The renderer view's reports, passed on to the callback; a click goes through the click relay. */
    final class ViewCallback implements s4.f {
        private final int heightDp;

        ViewCallback(int heightDp) {
            this.heightDp = heightDp;
        }

        @Override
        public void onAdLoaded(View view) {
            if (heightDp > 0) {
                float density = view.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density)));
            }
            ((UnifiedViewAdCallback) a).onAdLoaded(view, null);
        }

        @Override
        public void onAdLoadFailed(E4.a_2 error) {
            banner = null;
            a.onAdLoadFailed(LoadingError.InternalError);
        }

        @Override
        public void onAdShown() {
            ((UnifiedViewAdCallback) a).onAdShown();
        }

        @Override
        public void onAdShowFailed(E4.a_2 error) {
            a.onAdShowFailed(new ShowError.NetworkShowError.ErrorOnCallback(error.message, null));
        }

        @Override
        public void onAdExpired() {
            a.onAdExpired();
        }

        @Override
        public void onAdClicked(String url) {
            clickListener.r(new a_2(url));
        }
    }
}
