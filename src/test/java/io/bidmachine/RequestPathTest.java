/*
 * Follows the bidding SDK's request path against the local server. Initialization retries twice
 * with a growing delay before it succeeds. A bid token then expires after five seconds of looper
 * time and its request is canceled. Finally, five native loads exercise the response cache.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.dispatch.AdUtils;
import app.nativead.NativeAd;

@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    @Test
    public void initBacksOffTokenExpiresAndRequestsUseTheCache() throws Exception {
        Activity activity = SdkHost.activity();
        try (BidMachineServer server = SdkHost.server(SdkHost.FILES)) {
            RetryScheduler init = BidMachine.initialize();
            for (long delay : new long[]{1000, 2000}) {
                // For each expected delay, waits until the scheduler holds that delay and its
                // retry is posted on the background handler, then advances the looper clock by the
                // delay so the retry comes due.
                SdkHost.await(() -> init.retryDelay == delay && AdUtils.backgroundHandler.hasCallbacks(init.retryRunnable));
                ShadowLooper.idleMainLooper(delay, TimeUnit.MILLISECONDS);
            }
            // A native placement control marks initialization as done, and the delay then resets
            // to 0.
            SdkHost.await(() -> AdResponseManager.placementControls.containsKey("native"));
            assertEquals(0, init.retryDelay);

            String[] token = new String[1];
            BidMachine.getBidToken(activity, new AdPlacementConfig(AdFormat.NATIVE), id -> token[0] = id);
            SdkHost.await(() -> token[0] != null);
            // Kept before time is advanced, because the token's entry is gone after it expires.
            AdRequest tokenRequest = BidTokenManager.tokens.get(token[0]).adRequest;
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            SdkHost.await(() -> BidTokenManager.tokens.isEmpty() && tokenRequest.isApiRequestCanceled.get());

            // Retain 1, size 1: ad-2 (2.0) evicts ad-1 (1.0); ad-3 (0.5) is not cached and ad-2
            // becomes expendable; the next request is served ad-2 from the cache; the last finds
            // neither a cached response nor an auction answer.
            List<String> ids = new ArrayList<>();
            List<String> events = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                NativeAd ad = SdkHost.loadNative(activity, SdkHost.listener(events));
                // A load with no response records its error message instead of an id.
                ids.add(ad.adRequest.adResponse != null ? ad.adRequest.adResponse.id : ad.adRequest.error.message);
            }
            assertEquals("[ad-1, ad-2, ad-3, ad-2, No fill]", ids.toString());
            assertEquals("onAdLoadFailed No fill", events.get(4));
            // Five loads minus the one served from the cache give four auction requests.
            assertEquals(4, server.requests.stream().filter(r -> r.startsWith("POST /auction")).count());
            // Serving ad-2 left the cache empty.
            assertTrue(AdResponseManager.getInstance().responses.isEmpty());
        }
    }
}
