/*
 * Loads ads from a local ad server through CallbackBridge and records every method that the bridge
 * calls on a proxied callback interface. One run covers a native ad's revenue, load, click and
 * expiry, then an MREC's revenue and load, then a native load against an empty server that ends in
 * failure. The first request is also checked for its connection block.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedNativeCallback;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.nativead.NativeAd;
import banner.BannerRequestBuilder;
import banner.MrecView;
import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.BidMachineServer;
import io.bidmachine.SdkHost;

@RunWith(RobolectricTestRunner.class)
public class CallbackBridgeTest {
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    final List<String> calls = new CopyOnWriteArrayList<>();

    <T> T callbacks(Class<T> type) {
        // Each call is recorded as its method name plus its first argument, with enum constants
        // shown by name and other objects by simple class name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : " " + (args[0] instanceof Enum ? args[0] : args[0].getClass().getSimpleName())))));
    }

    @Test
    public void requestCarriesConnectionAndBridgeForwardsLoadClickExpiryAndFailure() throws Exception {
        Activity activity = SdkHost.activity();
        try (BidMachineServer server = SdkHost.server(SdkHost.FILES)) {
            NativeAd ad = SdkHost.loadNative(activity, new CallbackBridge(callbacks(UnifiedNativeCallback.class)));
            // The request body must end with the connection type and the VPN and proxy states,
            // serialized exactly as here.
            assertTrue(server.requests.get(0).endsWith("\"connection\":{\"type\":\"CONNECTION_TYPE_WIFI\","
                    + "\"vpn\":\"CONNECTION_STATUS_ENABLED\",\"proxy\":\"CONNECTION_STATUS_DISABLED\"}}"));
            SdkHost.register(activity, ad)[3].performClick();
            // Moving the main looper 60 seconds ahead lets the loaded ad expire, which gives
            // onAdExpired before destroy.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            ad.destroy();

            MrecView mrec = new MrecView(activity);
            // The view starts hidden; the wait below ends once loading has made it visible.
            mrec.setVisibility(View.GONE);
            mrec.setListener(new CallbackBridge(callbacks(UnifiedMrecCallback.class), 26));
            mrec.load(new BannerRequestBuilder(new AdPlacementConfig(AdFormat.BANNER)).build());
            SdkHost.await(() -> mrec.getVisibility() == View.VISIBLE);
        }
        // The temporary folder is empty, so this server has no ad to give and the load fails.
        try (BidMachineServer server = SdkHost.server(empty.getRoot())) {
            SdkHost.loadNative(activity, new CallbackBridge(callbacks(UnifiedNativeCallback.class)));
        }
        // The whole run is one ordered list, so each callback must arrive once and in this order.
        assertEquals("[onAdRevenueReceived ImpressionLevelData, onAdLoaded BidMachineNativeAd, onAdClicked, onAdExpired,"
                + " onAdRevenueReceived ImpressionLevelData, onAdLoaded MrecView, onAdLoadFailed NoFill]", calls.toString());
    }
}
