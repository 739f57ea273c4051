/*
 * Runs the banner, MREC and rendering-ad flows against a local ad server and prints what each step
 * observed, either as one Robolectric test or from main. For the banner and the MREC it loads
 * through MediationCore and waits for the first callback. It then shows the ad in a container,
 * navigates its page to a landing URL, destroys it, and loads twice more from two failing bases.
 * The rendering part builds a one-phase Rendering with a web component and its event tasks. It
 * then drives the RenderingEngine through load, late failure, pause, resume, expand, collapse,
 * labels and switching to the next ad.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import adserver.AdServer;
import app.adview.AdWebViewTracker;
import com.appodeal.ads.MediationCore;
import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.NativeAssetPosition;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.rendering.RenderingEngine;
import io.bidmachine.rendering.ad.view.ExpandActivity;
import model.AdRequestError;
import model.EventType;
import model.PhaseTask;

import java.io.File;
import java.util.List;
import java.util.Map;

import mraid.MraidView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * README example of the banner, MREC and rendering ads: does the host's part (an activity that
 * shows them) through the stand-ins (mediation core, ad server, renderer, rendering engine) and
 * prints what each job did. Run: mvn -B -q test-compile exec:java -Dexec.mainClass=example.BannerExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerExample {
    /**
     * A base64 PNG for showLabel; the valid-label case uses it, and a non-base64 string shows the
     * failing case.
     */
    static final String LABEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGN46ZoARAwQCgAtugY5lsGO0QAAAABJRU5ErkJggg==";

    public static void main(String[] args) {
        // Runs this class's tests in-process, prints each failure's trace, and exits with 0 only
        // if all of them passed.
        Result result = JUnitCore.runClasses(BannerExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // try-with-resources closes the server after both flows, including when a step throws.
        try (AdServer server = new AdServer(new File("stubs/adserver"), 0)) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            // The same steps run twice: false loads a banner, true an MREC.
            for (boolean mrec : new boolean[]{false, true}) {
                System.out.println("== MRAID " + (mrec ? "MREC" : "banner") + " ==");
                // Called on every pass because the failure loop below leaves AdServer.PROPERTY
                // pointing at another base.
                server.pointSdk();
                Ads.Callbacks callbacks = new Ads.Callbacks();
                MediationCore.ViewAd ad = MediationCore.loadBanner(activity, mrec, callbacks);
                // The first callback, whether loaded or failed, ends the wait.
                Ads.idleUntil(() -> !callbacks.calls.isEmpty());
                MediationCore.showBanner(activity, ad, container);
                WebView page = ((MraidView) ad.view).webView;
                // Calling the WebViewClient's shouldOverrideUrlLoading directly makes the page
                // navigate to landing.html. The activity this starts is read two lines below.
                Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/landing.html");
                Ads.idle();
                System.out.println("shown: the renderer's inline view (AdLoadTask kind 2) " + ad.view.getClass().getName()
                        + ", its listener " + ((MraidView) ad.view).builder.listener.getClass().getName());
                System.out.println("height " + ad.view.getLayoutParams().height + " px (density 1), opened "
                        + Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getData());
                // The banner is destroyed and the looper idled before the tag is read, so the
                // tracker's session has its events by the time they are printed.
                MediationCore.destroyBanner(ad);
                Ads.idle();
                AdWebViewTracker tracker = (AdWebViewTracker) page.getTag();
                System.out.println("viewability " + tracker.loadSession.events + " " + tracker.loadSession.eventData.bridge.published);
                // Each base is set through AdServer.PROPERTY, so the next load fetches from it.
                // The printout calls /none a failed fetch and /blank blank markup.
                for (String base : new String[]{"/none", "/blank"}) {
                    // The callback count is captured first, so the wait needs a new callback
                    // rather than one that is already recorded.
                    int before = callbacks.calls.size();
                    System.setProperty(AdServer.PROPERTY, server.url() + base);
                    MediationCore.loadBanner(activity, mrec, callbacks);
                    Ads.idleUntil(() -> callbacks.calls.size() > before);
                }
                System.out.println("callbacks " + callbacks.calls + " (a failed fetch, then blank markup that the renderer's view fails), in container " + container.getChildCount());
            }
            // Points the SDK back at the server root, which the failure loop moved away from.
            server.pointSdk();
            rendering(activity, container, server);
        }
    }

    private void rendering(Activity activity, FrameLayout container, AdServer server) {
        System.out.println("== Rendering ad view ==");
        // A single phase holds one web component named "ad" that loads mrec.html.
        Rendering rendering = new Rendering();
        Rendering.Phase phase = new Rendering.Phase();
        Rendering.Phase.ViewComponent web = new Rendering.Phase.ViewComponent();
        web.name = "ad";
        web.type = Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_WEB;
        web.url = server.url() + "/mrec.html";
        phase.ads.add(web);
        rendering.phases.add(phase);
        // Tasks are keyed by component name and then by event. The "ad" impression runs kinds 9
        // and 1, the latter with the impression URL, and the "ad" click runs kinds 2 and 10, the
        // latter on "controls". The "expand" click runs 19 and then 18. Map.of keeps no order
        // between keys, but each List keeps its tasks in order.
        Map<String, Map<EventType, List<PhaseTask>>> tasks = Map.of(
                "ad", Map.of(EventType.OnImpression, List.of(new PhaseTask(9, "ad", "", List.of()), new PhaseTask(1, "", server.url() + "/impression", List.of())),
                        EventType.OnClick, List.of(new PhaseTask(2, "", "", List.of()), new PhaseTask(10, "controls", "", List.of()))),
                "expand", Map.of(EventType.OnClick, List.of(new PhaseTask(19, "", "", List.of()), new PhaseTask(18, "", "expanded large", List.of()))));
        Ads.Callbacks callbacks = new Ads.Callbacks();
        MediationCore.RenderingBanner banner = MediationCore.loadRenderingBanner(activity, rendering, tasks, callbacks);
        RenderingEngine engine = banner.engine;
        // Read right after loadRenderingBanner returns and before the looper runs, so it shows the
        // state while the load is still in progress.
        System.out.println("placeholder in view while loading: " + (engine.placeholder.getParent() == engine.adView));
        Ads.idleUntil(() -> !callbacks.calls.isEmpty());
        System.out.println("request cache params " + engine.cacheParams + ", placeholder in view: " + (engine.placeholder.getParent() == engine.adView));
        // Reports a timeout failure after the load has already delivered; the next print shows
        // whether onAdFailedToLoad still reached the engine's log.
        engine.controller.adViewRef.notifyAdFailToLoad(engine.controller, new AdRequestError(2, "late timeout"));
        Ads.idle();
        System.out.println("late failure after the load delivered: " + engine.log.contains("onAdFailedToLoad"));
        // The engine's banner is attached to the container only after loading.
        container.addView(engine.banner);
        // The content container's first child is cast to the ad's WebView.
        WebView page = (WebView) engine.adView.contentContainer.getChildAt(0);
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/landing.html");
        engine.pause();
        Ads.idle();
        System.out.println("paused: " + engine.adView.controlView.paused);
        engine.resume();
        Ads.idle();
        System.out.println("resumed: paused " + engine.adView.controlView.paused);
        // Fires the expand component's click tasks; the activity they start is read next.
        engine.onEvent("expand", EventType.OnClick);
        Ads.idle();
        Intent expand = Shadows.shadowOf(activity).getNextStartedActivity();
        // Robolectric does not launch started activities, so ExpandActivity is built from the
        // captured intent and set up here. Only then does the ad view's new parent show up in the
        // print.
        ActivityController<ExpandActivity> expanded = Robolectric.buildActivity(ExpandActivity.class, expand).setup();
        System.out.println("expanded into " + engine.adView.getParent().getClass().getSimpleName() + " of " + expand.getComponent().getShortClassName()
                + ", state groups " + engine.adObject.stateGroups.getValue().groups);
        // Tearing the activity down is followed by a check that the ad view's parent is the banner
        // again.
        expanded.pause().stop().destroy();
        Ads.idle();
        System.out.println("collapsed back into banner: " + (engine.adView.getParent() == engine.banner));
        System.out.println("label " + engine.showLabel(new Ad.Display.Native.Asset.LabelAsset(NativeAssetPosition.ASSET_POSITION_TOP_RIGHT, LABEL_PNG, 16, 16)).position
                + ", bad label " + engine.showLabel(new Ad.Display.Native.Asset.LabelAsset(NativeAssetPosition.ASSET_POSITION_TOP_LEFT, "not base64!", 16, 16)));
        // enqueue comes before next. first and firstPhase keep references that are compared by
        // identity after the switch.
        engine.enqueue();
        Object first = engine.controller.current;
        Object firstPhase = engine.controller.collapseTask.getPhaseView();
        engine.next();
        Ads.idleUntil(() -> engine.controller.current != first);
        System.out.println("next ad shown: " + (engine.controller.current != first));
        System.out.println("phase controller moved to the next ad's phase (AdTaskDispatcher role 5): " + (engine.controller.collapseTask.getPhaseView() != firstPhase));
        // The second next is waited on until onAdClosed appears in the engine's log.
        engine.next();
        Ads.idleUntil(() -> engine.log.contains("onAdClosed"));
        AdWebViewTracker tracker = (AdWebViewTracker) page.getTag();
        System.out.println("viewability " + tracker.loadSession.events + " " + tracker.loadSession.eventData.bridge.published);
        System.out.println("view events and tasks " + engine.log);
        System.out.println("forwarded through the banner's relay (" + engine.listener.getClass().getSimpleName() + ") to the core's callbacks " + callbacks.calls);
        Ads.Callbacks second = new Ads.Callbacks();
        // A second load with the same rendering and tasks shows the cache params of a follow-up
        // request.
        RenderingEngine again = MediationCore.loadRenderingBanner(activity, rendering, tasks, second).engine;
        Ads.idleUntil(() -> !second.calls.isEmpty());
        System.out.println("next request cache params " + again.cacheParams);
    }
}
