/*
 * Chooses between two controller paths: load the markup already in the network parameters, or
 * first fetch it from their URL. Both paths receive the same context, parameters and callback.
 */
package factory;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

import util.ContentUtils;

/** Starts an MRAID load: markup in hand is loaded at once, otherwise it is fetched from the ad unit's url first. */
public final class MraidLoadStarter {

    private MraidLoadStarter() {
    }

    public static void loadAd(Context context, UnifiedAdParams params, MraidNetworkParams networkParams, UnifiedAdCallback callback, MraidController controller) {
        // When ContentUtils finds no content, the URL is used instead; the URL itself is not
        // checked here.
        if (ContentUtils.hasContent(networkParams.content)) {
            controller.loadAd(context, params, networkParams, callback);
        } else {
            controller.fetchAd(context, params, networkParams, callback, networkParams.url);
        }
    }
}
