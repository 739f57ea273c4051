package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.explorestack.iab.mraid.MraidActivity;

/**
 * An MRAID ad object: the markup of its parameters and the callback (a) it reports to. The
 * subclasses for views put the markup in a WebView at load.
 */
public abstract class ButtonClickListener implements MraidActivity.Ad {
    public final UnifiedAdCallback a;
    public final MraidNetworkParams params;
    public WebView view;

    protected ButtonClickListener(UnifiedAdCallback callback, MraidNetworkParams params) {
        this.a = callback;
        this.params = params;
    }

    public abstract void load(Context context);

    /** Renders the markup in a view heightDp high (0: the view's own height) and reports it loaded. */
    protected final void loadView(Context context, int heightDp) {
        view = MraidActivity.createView(context, this);
        if (heightDp > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density)));
        }
        ((UnifiedViewAdCallback) a).onAdLoaded(view, null);
    }

    @Override
    public String getMarkup() {
        return params.content;
    }

    @Override
    public void onAdClicked() {
        a.onAdClicked();
    }

    public void destroy() {
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
