/*
 * Loads a rendering banner through MediationCore from a local ad server and checks both the
 * engine's event log and the host callbacks. Each test loads into a fresh activity and waits for
 * the first callback before acting. The tests cover a load result delivered once, expanding into
 * ExpandActivity and collapsing back, pause and resume, moving through queued ads, and phase tasks
 * fired by impression and click events.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import adserver.AdServer;
import example.Ads;
import com.appodeal.ads.MediationCore;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.rendering.RenderingEngine;
import io.bidmachine.rendering.ad.view.ExpandActivity;
import model.AdRequestError;
import model.EventType;
import model.PhaseTask;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The rendering ad view with its controller and phase tasks, hosted by the bidding SDK's banner (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RenderingAdViewTest {
    /**
     * All tests share one server, opened before the class runs and closed after it.
     */
    private static AdServer server;
    private final Ads.Callbacks callbacks = new Ads.Callbacks();
    /**
     * The callbacks' record is compared as a whole, so any extra or repeated callback fails a
     * test.
     */
    private final List<String> calls = callbacks.calls;
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer(new File("stubs/adserver"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        server.pointSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private RenderingEngine load(Map<String, Map<EventType, List<PhaseTask>>> tasks) {
        RenderingEngine engine = MediationCore.loadRenderingBanner(activity, new Rendering(), tasks, callbacks).engine;
        // This is checked before any idling: the placeholder must already sit inside the ad view
        // when the load call returns.
        assertSame(engine.adView, engine.placeholder.getParent());
        // Waits until at least one host callback has arrived, so each test starts from a finished
        // load.
        Ads.idleUntil(() -> !calls.isEmpty());
        return engine;
    }

    @Test
    public void loadResultIsDeliveredOnceWhileAPlaceholderStandsIn() {
        RenderingEngine engine = load(Map.of());
        // Once the ad has loaded, the placeholder has been taken out of the ad view.
        assertNull(engine.placeholder.getParent());
        // A failure reported after a successful load must reach neither the callbacks nor the log.
        engine.controller.adViewRef.notifyAdFailToLoad(engine.controller, new AdRequestError(2, "late"));
        Ads.idle();
        assertEquals(List.of("placeholder attached", "onAdLoaded"), engine.log);
        assertEquals(List.of("loaded"), calls);
    }

    @Test
    public void expandShowsTheViewFullScreenAndClosingCollapsesItBack() {
        // A single phase task is bound to a click on the expand region.
        RenderingEngine engine = load(Map.of("expand", Map.of(EventType.OnClick, List.of(new PhaseTask(19, "", "", List.of())))));
        container.addView(engine.banner);
        engine.onEvent("expand", EventType.OnClick);
        Ads.idle();
        // The expansion only records an intent for ExpandActivity, so the test builds that
        // activity from the recorded intent.
        ActivityController<ExpandActivity> expanded = Robolectric.buildActivity(ExpandActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        assertSame(expanded.get().container, engine.adView.getParent());
        // Destroying the expanded activity triggers the collapse; after that the ad view is back
        // inside the banner.
        expanded.pause().stop().destroy();
        Ads.idle();
        assertSame(engine.banner, engine.adView.getParent());
        assertTrue(engine.log.containsAll(List.of("onAdExpanded", "collapsed")));
    }

    @Test
    public void controllerPausesResumesMovesToTheNextAdAndFinishes() {
        RenderingEngine engine = load(Map.of());
        container.addView(engine.banner);
        engine.pause();
        Ads.idle();
        assertTrue(engine.adView.controlView.paused);
        engine.resume();
        Ads.idle();
        assertFalse(engine.adView.controlView.paused);
        Object first = engine.controller.current;
        // Queues a second ad, so the next call has something to move to.
        engine.enqueue();
        engine.next();
        Ads.idleUntil(() -> engine.controller.current != first);
        assertNotSame(first, engine.controller.current);
        // With nothing left in the queue, moving on closes the ad.
        engine.next();
        Ads.idleUntil(() -> engine.log.contains("onAdClosed"));
        assertTrue(engine.log.contains("onAdClosed"));
    }

    @Test
    public void nextAdMovesThePhaseControllerToItsPhase() {
        RenderingEngine engine = load(Map.of());
        Object first = engine.controller.current;
        Object firstPhase = engine.controller.collapseTask.getPhaseView();
        engine.enqueue();
        // The queue is peeked, not polled, so it still holds the phase that the next call will
        // use.
        Object queuedPhase = engine.controller.collapseTask.pendingTasks.peek();
        engine.next();
        Ads.idleUntil(() -> engine.controller.current != first);
        assertNotSame(firstPhase, engine.controller.collapseTask.getPhaseView());
        assertSame(queuedPhase, engine.controller.collapseTask.getPhaseView());
    }

    @Test
    public void phaseTasksRunPerEventAndTheirEventsReachTheCallbacks() {
        // An impression runs one task on "ad"; a click runs three tasks, one acting on "controls"
        // and one carrying the text " a  b ".
        RenderingEngine engine = load(Map.of("ad", Map.of(
                EventType.OnImpression, List.of(new PhaseTask(9, "ad", "", List.of())),
                EventType.OnClick, List.of(new PhaseTask(2, "", "", List.of()), new PhaseTask(10, "controls", "", List.of()), new PhaseTask(18, "", " a  b ", List.of())))));
        container.addView(engine.banner);
        WebView page = (WebView) engine.adView.contentContainer.getChildAt(0);
        // A link that the page tries to open counts as a click on the ad.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/landing.html");
        Ads.idleUntil(() -> engine.log.contains("controls:hide"));
        // Only entries with a colon come from phase tasks: the impression shows "ad", then the
        // click hides "controls".
        assertEquals(List.of("ad:show", "controls:hide"), engine.log.stream().filter(e -> e.contains(":")).toList());
        // The text " a  b " gives the set {a, b}; the blank pieces left by the extra spaces are
        // dropped.
        assertEquals(Set.of("a", "b"), engine.adObject.stateGroups.getValue().groups);
        assertEquals(List.of("loaded", "shown", "clicked"), calls);
    }
}
