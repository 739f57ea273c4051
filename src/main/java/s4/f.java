package s4;

import android.view.View;

/**
 * Callback of a banner ad adapter.
 */
public interface f {
    void onAdLoaded(View view);

    void onAdLoadFailed(E4.a_2 error);

    void onAdShown();

    void onAdShowFailed(E4.a_2 error);

    void onAdExpired();

    /** The ad was clicked on a link to url. */
    void onAdClicked(String url);
}
