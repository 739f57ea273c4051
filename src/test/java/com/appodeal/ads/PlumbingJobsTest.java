/*
 * Exercises the background jobs that MediationCore.initializePlumbing starts, each test through
 * its own entry point. Breadcrumbs and errors reach the first registered service, and the resumed
 * activity is tracked. Sessions roll over after a pause and keep a capped history. Network
 * responses go to per-request caches with a time to live, and the advertising profile comes from
 * the first source that answers. The app-set id is fetched once, and service events, revenue and
 * purchase checks reach their modules. The tests read CoreSteps.services by index, so they rely on
 * the order of registration. Asynchronous work is awaited through await and run, which poll or
 * block with a 10-second bound.
 */
package com.appodeal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker;
import com.appodeal.ads.analytics.breadcrumbs.ErrorReportingTask;
import com.appodeal.ads.bidon.BidonConfig;
import com.appodeal.ads.bidon.BidonDependencies;
import com.appodeal.ads.bidon.BidonSettings;
import com.appodeal.ads.context.ContextSynchronizer;
import com.appodeal.ads.context.ActivityProviderImpl;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.network.NetworkResponse;
import com.appodeal.ads.networking.NetworkRequest;
import com.appodeal.ads.networking.cache.ConfigResponseCache;
import com.appodeal.ads.networking.cache.TtlJsonCache;
import com.appodeal.ads.networking.processors.DefaultResponseProcessor;
import com.appodeal.ads.revenue.RevenueInfo;
import com.appodeal.ads.services.ServiceModuleRegistry;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.ads.services.standins.PurchaseValidationStandIn;
import com.appodeal.ads.services.standins.RecordingService;
import com.appodeal.ads.services.ua.ServiceEvent;
import com.appodeal.ads.services.ua.ServiceEventSource;
import com.appodeal.ads.storage.KeyValueStorage;
import com.appodeal.ads.storage.SharedPrefsStorage;
import com.appodeal.ads.utils.session.SessionTracker;
import com.appodeal.ads.utils.session.SessionState;
import com.appodeal.advertising.AdvertisingBackgroundTask;
import com.appodeal.advertising.AdvertisingInfo;
import com.appodeal.advertising.AdvertisingPermission;
import com.appodeal.advertising.AdvertisingProfileFetcher;
import com.appodeal.advertising.AppSetIdReceiver;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentStatus;
import com.appodeal.consent.NoneConsentInformation;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The plumbing jobs the SDK core starts: breadcrumbs, sessions, response caches, advertising profile, services. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingJobsTest {

    /** An activity of this test, so that its breadcrumbs are told apart. */
    public static class Screen extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lifecycleBreadcrumbsReachTheRegisteredCrashReporterAndTheResumedActivityIsTracked() throws Exception {
        // Index 0 of CoreSteps.services is taken as the crash reporter here, so registration order
        // matters.
        MediationCore.initializePlumbing(app);
        // setup drives create, start and resume, and the resume is what produces the Navigation
        // breadcrumb.
        Activity activity = Robolectric.buildActivity(Screen.class).setup().get();
        RecordingService crash = (RecordingService) CoreSteps.services.get(0);
        // The breadcrumb arrives asynchronously, so it is polled for. Its Screen field carries the
        // activity's class name, which is why this test uses its own Screen class.
        await(() -> crash.records.contains("breadcrumb Navigation {State=Resume, Screen=" + Screen.class.getName() + "}"));
        ActivityProviderImpl activities = ContextSynchronizer.INSTANCE.delegate;
        assertSame(activity, activities.getResumedActivity());
        // With an activity already resumed, the suspending wait returns it at once.
        assertSame(activity, run((scope, c) -> activities.awaitResumedActivity(c)));
        Exception error = new IllegalStateException("reported");
        // The task reports through the breadcrumb tracker's scope, so the error reaches the same
        // crash service as "error " plus its text.
        run((scope, c) -> new ErrorReportingTask(BreadcrumbTracker.INSTANCE.scope, error).run(c));
        assertTrue(crash.records.contains("error " + error));
    }

    @Test
    public void aResumeAfterTheTimeoutStartsANewSessionAndTheHistoryKeepsToItsLimit() throws Exception {
        ActivityProviderImpl activities = new ActivityProviderImpl();
        // The 2 matches the history size asserted at the end; each await below allows up to 10
        // seconds for the timeout to run out.
        SessionTracker sessions = new SessionTracker(app, activities, activities.stateWatcher.flow, 2, 100L);
        sessions.start();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The first resume opens session 1. Each of the four pause and resume cycles waits for
        // NeedToStartNew and then ReadyToUse, adding one session, so the counter ends at 5.
        activities.tracker.onActivityResumed(activity);
        for (int i = 0; i < 4; i++) {
            activities.tracker.onActivityPaused(activity);
            // a rotation in the background leaves the activity paused: the timeout still runs out
            activities.tracker.onConfigurationChanged(new Configuration());
            await(() -> sessions.getSessionState().getValue() == SessionState.NeedToStartNew);
            activities.tracker.onActivityResumed(activity);
            await(() -> sessions.getSessionState().getValue() == SessionState.ReadyToUse);
        }
        assertEquals(5, sessions.getSessions().getValue().getValue().getAppInfo().getCounter());
        // Four earlier sessions exist by the end, but only the last two are kept.
        assertEquals(2, sessions.getSessions().getValue().getValue().getPreviousSessions().size());
    }

    @Test
    public void responsesAreHandedToTheirCacheAndKeptForTheirTimeToLive() throws Exception {
        MediationCore.initializePlumbing(app);
        JSONObject init = new JSONObject("{\"segments\":[1]}");
        // The request's name picks the cache: a 200 result for "init" is saved and read back
        // unchanged.
        DefaultResponseProcessor.instance.process(new NetworkRequest("init", init), new NetworkResponse.JsonResult(200, init));
        assertEquals("{\"segments\":[1]}", String.valueOf(CoreSteps.responseCaches.get("init").load()));
        JSONObject waterfall = new JSONObject("{\"wst\":1}");
        DefaultResponseProcessor.instance.process(new NetworkRequest("waterfall", waterfall), new NetworkResponse.JsonResult(200, waterfall));
        // The waterfall response's wst of 1 is its time to live in milliseconds, so after 5 ms the
        // entry has expired. load then gives null and no waterfall_response key remains in
        // storage.
        Thread.sleep(5);
        assertNull(CoreSteps.responseCaches.get("waterfall").load());
        assertFalse(app.getSharedPreferences("apd_responses", Context.MODE_PRIVATE).contains("waterfall_response"));
    }

    @Test
    public void cachesKeepADayByDefaultIgnoreAgeForConfigAndGiveNullForAnUnreadableEntry() throws Exception {
        SharedPreferences preferences = app.getSharedPreferences("caches", Context.MODE_PRIVATE);
        KeyValueStorage storage = new KeyValueStorage(new SharedPrefsStorage(preferences));
        TtlJsonCache cache = new TtlJsonCache("ttl", storage);
        cache.save(new JSONObject("{\"a\":1}"));
        // A response without wst is kept for 86 400 000 ms, one day, stored under the key plus
        // _wst.
        assertEquals(86_400_000, preferences.getInt("ttl_wst", 0));
        assertEquals("{\"a\":1}", String.valueOf(cache.load()));
        storage.put("config_response", "{\"b\":2}", 0L, 1);
        // The config cache reads its entry back regardless of the age stored with it.
        assertEquals("{\"b\":2}", String.valueOf(new ConfigResponseCache(storage).load()));
        preferences.edit().putString("ttl", "not json").commit();
        // Non-JSON text under the key makes load give null rather than throw.
        assertNull(cache.load());
    }

    @Test
    public void theFirstEnabledProfileThatGivesItsParametersIsUsedElseTheDefault() throws Exception {
        String manufacturer = Build.MANUFACTURER;
        // MANUFACTURER is switched by reflection to pick the manufacturer's profile source, and
        // the finally restores it so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        try {
            Settings.Secure.putString(app.getContentResolver(), "advertising_id", "amazon-id");
            Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 0);
            assertEquals("AmazonProfile(id=amazon-id, isLimitAdTrackingEnabled=false)", fetchProfile());
            // Without an id that source gives no parameters, so the default profile is used, with
            // limited tracking on.
            Settings.Secure.putString(app.getContentResolver(), "advertising_id", null);
            assertEquals("DefaultProfile(id=00000000-0000-0000-0000-000000000000, isLimitAdTrackingEnabled=true)", fetchProfile());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }

    @Test
    public void appSetIdIsFetchedOnceAndRevokeClearsTheConsentInformation() throws Exception {
        AppSetIdReceiver receiver = new AppSetIdReceiver();
        // Runs off the main thread because Play services answers there. The second call returning
        // the same id shows the first result is reused.
        Object id = runIdling((scope, c) -> receiver.getAppSetId(app, c));
        assertTrue(String.valueOf(id).length() > 10);
        assertEquals(id, runIdling((scope, c) -> receiver.getAppSetId(app, c)));
        ConsentManager.setConsentInformation(new NoneConsentInformation(ConsentStatus.Obtained));
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("IABTCF_TCString", "tc").putString("IABUSPrivacy_String", "1YNN").putString("host_theme", "dark").commit();
        // Points the privacy preferences at this file so the revoke acts on keys the test can
        // check.
        ConsentManager.getPrivacyPreferences().consentPreferences = preferences;
        run((scope, c) -> new AdvertisingBackgroundTask(app).revokeConsent(c));
        assertNull(ConsentManager.getConsentInformation());
        // Revoking drops the consent information and removes the privacy strings, keeping
        // unrelated keys such as host_theme.
        assertEquals(Collections.singletonMap("host_theme", "dark"), preferences.getAll());
    }

    @Test
    public void serviceModulesGetEventsRevenueAndPurchaseValidations() throws Exception {
        MediationCore.initializePlumbing(app);
        ServicesProvider provider = (ServicesProvider) ServiceModuleRegistry.servicesProvider.getValue();
        // Services register asynchronously, so events sent before the list fills could be missed.
        await(() -> !provider.services.getValue().isEmpty());
        RecordingService analytics = (RecordingService) CoreSteps.services.get(1);
        RecordingService attribution = (RecordingService) CoreSteps.services.get(2);
        ServiceEventSource events = (ServiceEventSource) ServiceModuleRegistry.serviceEventSource.getValue();
        // two events sent together both arrive
        run((scope, c) -> events.handle(new ServiceEvent("7", "shop_opened", Collections.singletonMap("step", 1), "analytics"), c));
        run((scope, c) -> events.handle(new ServiceEvent("8", "shop_closed", Collections.singletonMap("step", 2), null), c));
        await(() -> attribution.records.contains("event shop_closed {step=2}"));
        assertTrue(analytics.records.contains("event shop_opened {step=1}"));
        // The "analytics" target limits the first event to the analytics service; the null-target
        // second event reaches attribution.
        assertFalse(attribution.records.contains("event shop_opened {step=1}"));
        RevenueInfo revenue = new RevenueInfo("bidmachine", "banner", 0.5, "USD");
        run((scope, c) -> provider.trackRevenue(revenue, c));
        // Revenue goes to the service at index 3.
        assertTrue(((RecordingService) CoreSteps.services.get(3)).records.contains("revenue " + revenue));
        PurchaseValidationStandIn purchases = (PurchaseValidationStandIn) CoreSteps.services.get(4);
        // Validation fails until setPurchasesValid(true). The finally sets it back so later tests
        // see failing validation again.
        assertEquals("fail sku1", validate(provider, "sku1"));
        purchases.setPurchasesValid(true);
        try {
            assertEquals("success sku2", validate(provider, "sku2"));
        } finally {
            purchases.setPurchasesValid(false);
        }
        // With nothing configured, the Bidon settings hold a default BidonConfig.
        assertEquals(new BidonConfig(), ((BidonSettings) BidonDependencies.lazyInstance.getValue()).config);
    }

    private static String validate(ServicesProvider provider, String sku) throws Exception {
        // The array lets the callback hand its outcome out of the lambda; the result stays null if
        // neither callback runs before runBlocking returns.
        String[] outcome = new String[1];
        run((scope, c) -> provider.validatePurchase(sku, "token", new InAppPurchaseValidateCallback() {
            public void onInAppPurchaseValidateSuccess(String sku) {
                outcome[0] = "success " + sku;
            }

            public void onInAppPurchaseValidateFail(String sku) {
                outcome[0] = "fail " + sku;
            }
        }, c));
        return outcome[0];
    }

    private String fetchProfile() throws Exception {
        AdvertisingInfo.state.setValue(AdvertisingPermission.NotRequested);
        return String.valueOf(run((scope, c) -> new AdvertisingProfileFetcher(app).fetch(c)));
    }

    private static Object run(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws Exception {
        // Blocks the calling thread until the block completes, handing the block a continuation so
        // Java can call suspend functions through it.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Runs the block off the main thread, where Play services answers, idling the main looper meanwhile. */
    private static Object runIdling(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws Exception {
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = run(block);
            } catch (Exception e) {
                // An exception becomes the returned value instead of being thrown, so callers
                // compare results rather than catch.
                result[0] = e;
            }
        });
        thread.start();
        // If the thread is still alive after 10 seconds, whatever is in result[0] so far, possibly
        // null, is returned.
        await(() -> !thread.isAlive());
        return result[0];
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // On timeout this returns quietly, so the assertion that follows is what fails; idling the
        // main looper lets posted work advance between checks.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }
}
