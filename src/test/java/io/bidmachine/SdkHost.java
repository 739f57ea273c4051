/*
 * Shared setup for the bidding SDK's tests. activity() builds the device, and server() starts the
 * local answer server with an empty response cache. loadNative loads an ad and waits for the load
 * to end, and register lays out the ad's views and registers them. await is how these helpers let
 * asynchronous SDK work run, and it fails the test on timeout.
 */
package io.bidmachine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.media.AdContainerView;
import app.media.MediaContentView;
import app.nativead.NativeAd;
import errors.AdError;
import nativead.NativeRequestBuilder;

/**
 * The host's part for the bidding SDK's example and tests: the stand-in server on a folder of
 * answers, the device (an activity with window focus, a Wi-Fi network through a VPN, a player that
 * plays any file for 8 s) and the app's views of a native ad.
 */
public final class SdkHost {
    public static final File FILES = new File("stubs/io/bidmachine/server");

    public static Activity activity() {
        // setup runs create, start and resume, and the window then gets focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network reports Wi-Fi and VPN transports together.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Every media source reports an 8000 ms duration and no preparation delay, so tests can
        // reason about quartile times.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        return activity;
    }

    /** A server answering from the folder, with the SDK pointed at it and its response cache empty. */
    public static BidMachineServer server(File folder) throws IOException {
        // The response manager is a singleton, so cached responses from an earlier test would
        // otherwise serve these loads.
        AdResponseManager.getInstance().responses.clear();
        BidMachineServer server = new BidMachineServer(folder, 0);
        server.pointSdk();
        return server;
    }

    /** Runs the main looper until done, for at most about five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of idling plus a 5 ms sleep, about five seconds plus idle time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Throws on timeout, so a test fails at the wait rather than at a later assertion.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A listener that adds each event's name, and its error's message, to the list. */
    public static AdListener listener(List<String> events) {
        // The proxy treats a second argument as an AdError. For example, onAdLoadFailed with a
        // no-fill error adds "onAdLoadFailed No fill", while a one-argument event adds just its
        // name.
        return (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(), new Class<?>[]{AdListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args.length > 1 ? " " + ((AdError) args[1]).message : "")));
    }

    /** A native ad with the listener, after its load ended. */
    public static NativeAd loadNative(Activity activity, AdListener listener) throws InterruptedException {
        NativeAd ad = new NativeAd(activity, AdsType.Native);
        // The listener is set before load, so no early event is missed.
        ad.setListener(listener);
        ad.load(new NativeRequestBuilder(new AdPlacementConfig(AdFormat.NATIVE)).build());
        await(() -> !ad.loading);
        return ad;
    }

    /** Shows the ad's views (container, image, media view, call-to-action) and registers them. */
    public static View[] register(Activity activity, NativeAd ad) {
        AdContainerView container = new AdContainerView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        MediaContentView media = new MediaContentView(activity);
        TextView cta = new TextView(activity);
        cta.setText(ad.getCallToAction() + " (" + ad.getRating() + ")");
        // Fixed sizes: a 320x80 image, a 320x180 media view and 320x60 text, in one vertical
        // column.
        column.addView(image, new LinearLayout.LayoutParams(320, 80));
        column.addView(media, new LinearLayout.LayoutParams(320, 180));
        column.addView(cta, new LinearLayout.LayoutParams(320, 60));
        container.addView(column);
        // Attaching to the activity's window lets visibility changes reach the views.
        activity.setContentView(container);
        // The call-to-action text is the only clickable view passed.
        ad.registerView(container, image, media, Collections.singleton(cta));
        // Callers rely on the order: index 0 is the container.
        return new View[]{container, image, media, cta};
    }
}
