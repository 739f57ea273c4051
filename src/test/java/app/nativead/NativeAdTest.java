/*
 * Loads a native ad from a local server and follows its listener events through a rejected and a
 * valid view registration, the impression and a click.
 */
package app.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.media.AdContainerView;
import io.bidmachine.BidMachineServer;
import io.bidmachine.SdkHost;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void loadsRegistersViewsAndTracksOneImpression() throws Exception {
        Activity activity = SdkHost.activity();
        List<String> events = new CopyOnWriteArrayList<>();
        try (BidMachineServer server = SdkHost.server(SdkHost.FILES)) {
            NativeAd ad = SdkHost.loadNative(activity, SdkHost.listener(events));
            assertEquals("[onAdLoaded]", events.toString());
            assertEquals("Play", ad.getCallToAction());
            assertEquals(4.5f, ad.getRating(), 0f);

            // An empty container with no views is rejected and reported as onAdShowFailed, with
            // the message checked below.
            ad.registerView(new AdContainerView(activity), null, null, Collections.emptySet());
            View[] views = SdkHost.register(activity, ad);
            // The main looper is moved ahead twice by 1.1 s, after which exactly one
            // onAdImpression has been recorded.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            views[3].performClick();

            assertEquals("[onAdLoaded, onAdShowFailed Native ad views are invalid, onAdImpression, onAdClicked]", events.toString());
            assertNotNull(((ImageView) views[1]).getDrawable());
            // The ad object also marks the impression as tracked.
            assertTrue(((NativeAdObject) ad.getLoadedAdObject()).impressionTracked);
            ad.destroy();
        }
    }
}
