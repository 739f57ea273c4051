package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appodeal.ads.adapters.iab.utils.b_2;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.e_2;

/**
 * An MRAID ad object: the markup of its parameters and the callback (a) it reports to, which the
 * IAB click relay (e_2 role 27) tells of each click. The subclasses for views put the markup in a
 * WebView at load.
 */
public abstract class ButtonClickListener implements MraidActivity.Ad {
    public final UnifiedAdCallback a;
    public final MraidNetworkParams params;
    public final b_2 clickListener = new e_2(this, 27);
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
    public b_2 getClickListener() {
        return clickListener;
    }

    public void destroy() {
        if (view != null) {
            MraidActivity.destroyView(view);
            view = null;
        }
    }
}
