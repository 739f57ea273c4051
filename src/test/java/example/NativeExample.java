/*
 * Drives the bidding SDK's native flow end to end under Robolectric and prints each step. The
 * steps are init with retries and bid-token issue and expiry, then a native load with registered
 * views, impression and click. Then come the media view's play, pause, mute and fullscreen, expiry
 * and release, the response cache over four more loads, and finally an MREC. Timers are fired by
 * advancing main-looper time with ShadowLooper, while SdkHost.await polls shared SDK state between
 * steps. callbacks builds a dynamic proxy that prints every SDK callback with summarised
 * arguments, and load wraps that proxy in a CallbackBridge.
 */
package example;

import static io.bidmachine.SdkHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ad.dispatch.AdUtils;
import app.listener.CallbackBridge;
import app.media.AdContainerView;
import app.nativead.NativeAd;
import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AuctionResult;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineServer;
import io.bidmachine.BidTokenManager;
import io.bidmachine.AdResponseManager;
import io.bidmachine.RetryScheduler;
import io.bidmachine.SdkHost;
import io.bidmachine.nativead.view.VideoPlayerActivity;

/**
 * The README's example of the native ad and the bidding SDK: it does the host's part (the app's
 * views, the ad SDK's callbacks through CallbackBridge, the device's player and network) against
 * the stand-in server, which answers from stubs/io/bidmachine/server (or -Dexample.files), and
 * prints what each job did.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeExample {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(NativeExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The ad SDK's callbacks: each call is printed. */
    static <T> T callbacks(Class<T> type, String name) {
        // The proxy handles every interface method the same way, printing its name and arguments
        // and returning null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder text = new StringBuilder();
            // args is null for methods without arguments, so an empty array is iterated instead.
            for (Object arg : args != null ? args : new Object[0]) {
                if (arg instanceof UnifiedNativeAd) {
                    UnifiedNativeAd ad = (UnifiedNativeAd) arg;
                    // A native ad is printed as title / description / call to action / rating.
                    // Impression data is printed as network name and price, with its auctionResult
                    // cast to AuctionResult, and a view by its simple class name.
                    arg = ad.title + " / " + ad.description + " / " + ad.callToAction + " / " + ad.rating;
                } else if (arg instanceof ImpressionLevelData) {
                    arg = ((ImpressionLevelData) arg).networkName + " " + ((AuctionResult) ((ImpressionLevelData) arg).auctionResult).price;
                } else if (arg instanceof View) {
                    arg = arg.getClass().getSimpleName();
                }
                text.append(text.length() > 0 ? "; " : "").append(arg);
            }
            System.out.println(name + "." + method.getName() + "(" + text + ")");
            return null;
        }));
    }

    static NativeAd load(Activity activity, String name) throws InterruptedException {
        return SdkHost.loadNative(activity, new CallbackBridge(callbacks(UnifiedNativeCallback.class, name)));
    }

    static String cache() {
        StringBuilder text = new StringBuilder("cache:");
        // One id and state per cached response, in the order the manager holds them.
        AdResponseManager.getInstance().responses.forEach(r -> text.append(' ').append(r.id).append(" state ").append(r.getState()));
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        Activity activity = SdkHost.activity();
        // The server answers from the folder named by example.files, or from SdkHost.FILES when
        // that property is unset, and try-with-resources closes it at the end.
        try (BidMachineServer server = SdkHost.server(new File(System.getProperty("example.files", SdkHost.FILES.getPath())))) {
            System.out.println("== init with back-off, bid token");
            RetryScheduler init = BidMachine.initialize();
            // For each expected back-off, the loop waits until the scheduler shows that delay
            // (1000 and then 2000 ms) and has its retry runnable posted on the background handler.
            // It then advances the looper by exactly that delay so the retry runs.
            for (long delay : new long[]{1000, 2000}) {
                await(() -> init.retryDelay == delay && AdUtils.backgroundHandler.hasCallbacks(init.retryRunnable));
                System.out.println("init failed, retry in " + init.retryDelay + " ms");
                ShadowLooper.idleMainLooper(delay, TimeUnit.MILLISECONDS);
            }
            // Init counts as answered once placement controls have arrived.
            await(() -> !AdResponseManager.placementControls.isEmpty());
            BidTokenManager.configurations.forEach((format, config) -> System.out.println("init answered: "
                    + format.adsType.getName() + " tokens expire in " + config.getExpirationTime() + " s, networks " + config.getAdNetworksList()));
            String[] token = new String[1];
            BidMachine.getBidToken(activity, new AdPlacementConfig(AdFormat.NATIVE), t -> token[0] = t);
            await(() -> token[0] != null);
            System.out.println("bid token " + token[0] + " stored " + BidTokenManager.tokens.containsKey(token[0]));
            // Advances five seconds of looper time, then waits until the token map is empty.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            await(() -> BidTokenManager.tokens.isEmpty());
            System.out.println("bid token expired and removed");

            System.out.println("== native ad load, show failure, views, impression, click");
            NativeAd ad = load(activity, "native");
            // The first POST /auction in the server's request log.
            System.out.println("request " + server.requests.stream().filter(r -> r.startsWith("POST /auction")).findFirst().get());
            // The bare container is registered with null views and an empty set. SdkHost.register
            // then returns the views used below: views[3] is clicked, and views[0] is hidden to
            // pause the video.
            ad.registerView(new AdContainerView(activity), null, null, Collections.emptySet());
            View[] views = SdkHost.register(activity, ad);
            // 1100 ms of looper time passes before the impression flag is read.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            app.nativead.NativeAdObject record = (app.nativead.NativeAdObject) ad.getLoadedAdObject();
            System.out.println("image " + record.mainImage.localUri + ", impression tracked " + record.impressionTracked);
            views[3].performClick();

            System.out.println("== media view");
            mediaview.NativeMediaView view = record.mediaView;
            // The media view's state is awaited as a number: 3 is followed by the "playing" print
            // and 2 by "paused".
            await(() -> view.state == 3);
            System.out.println("video " + record.mediaUri + " playing");
            // Advances 6200 ms of playback time, then waits for quartile 4.
            ShadowLooper.idleMainLooper(6200, TimeUnit.MILLISECONDS);
            await(() -> view.quartile == 4);
            System.out.println("position " + view.mediaPlayer.getCurrentPosition() + " ms tracked " + record.vastRequest.tracked);
            views[0].setVisibility(View.INVISIBLE);
            await(() -> view.state == 2);
            System.out.println("off screen: paused");
            views[0].setVisibility(View.VISIBLE);
            // Mute first, then play; both flags are printed after the clicks.
            view.muteButton.performClick();
            view.playButton.performClick();
            System.out.println("play and mute: playing " + view.mediaPlayer.isPlaying() + ", muted " + view.muted);
            // Tapping the texture view starts the fullscreen player. Its intent carries the file
            // URI and the seek position, and -1 is printed if the position is absent.
            view.textureView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("fullscreen " + intent.getComponent().getShortClassName() + " "
                    + intent.getStringExtra("io.bidmachine.fileUri") + " at " + intent.getIntExtra("io.bidmachine.seekTo", -1) + " ms");
            // Robolectric does not start the player, so it is built from the captured intent.
            // Firing its completion listener with null and then tearing it down plays the video to
            // its end and closes it.
            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
            shadowOf(player.get().videoView).getOnCompletionListener().onCompletion(null);
            player.pause().stop().destroy();
            System.out.println("closed: finished " + view.playbackFinished + ", tracked " + record.vastRequest.tracked);

            System.out.println("== expiry; release");
            // 60 s of looper time passes before destroy.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            ad.destroy();
            // Runs the work that destroy posted, so the released player field is printed
            // afterwards.
            ShadowLooper.idleMainLooper();
            System.out.println("released: player " + view.mediaPlayer);

            System.out.println("== response cache (retain 1, size 1), served from cache, no fill");
            System.out.println(cache());
            // Four further loads. A null adResponse prints "none", and the video check is skipped
            // when no ad object has loaded.
            for (String name : new String[]{"native2", "native3", "native4", "native5"}) {
                NativeAd next = load(activity, name);
                System.out.println(name + " got " + (next.adRequest.adResponse != null ? next.adRequest.adResponse.id : "none")
                        + ", video " + (next.getLoadedAdObject() != null && next.hasVideo()) + ", " + cache());
            }

            System.out.println("== MREC through CallbackBridge role 26");
            banner.MrecView mrec = new banner.MrecView(activity);
            // Starts hidden; the wait below ends when the load makes it visible.
            mrec.setVisibility(View.GONE);
            // The MREC proxy goes into a CallbackBridge built with role 26.
            mrec.setListener(new CallbackBridge(callbacks(UnifiedMrecCallback.class, "mrec"), 26));
            mrec.load(new banner.BannerRequestBuilder(new AdPlacementConfig(AdFormat.BANNER)).build());
            await(() -> mrec.getVisibility() == View.VISIBLE);
            // Each logged request's path is its second space-separated token.
            System.out.println("server requests: " + server.requests.stream().map(r -> r.split(" ")[1]).toList());
        }
    }
}
