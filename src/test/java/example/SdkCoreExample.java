/*
 * Walks the ad SDK's consent and plumbing jobs in one Robolectric test and prints each result. It
 * covers the consent update, saving and showing the form, the no-answer and error answers, and the
 * IAB preference watcher. Then come activity tracking across pause and rotation, crash and session
 * records, response caches, the advertising profile and revoke, service events, revenue and
 * purchase validation. main may replace the answers folder before JUnit runs. The local await
 * pumps the main looper and sleeps in turn, so both looper posts and background work advance while
 * the test polls static state in CoreSteps.
 */
package example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.appodeal.ads.CoreSteps;
import com.appodeal.ads.MediationCore;
import com.appodeal.ads.bidon.BidonDependencies;
import com.appodeal.ads.bidon.BidonSettings;
import com.appodeal.ads.context.ContextSynchronizer;
import com.appodeal.ads.context.ActivityProviderImpl;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.network.NetworkResponse;
import com.appodeal.ads.networking.NetworkRequest;
import com.appodeal.ads.networking.processors.DefaultResponseProcessor;
import com.appodeal.ads.regulator.shared.RegulatorPreferences;
import com.appodeal.ads.regulator.shared.SharedStateHolder;
import com.appodeal.ads.revenue.RevenueInfo;
import com.appodeal.ads.services.HttpClientHolder;
import com.appodeal.ads.services.ServiceModuleRegistry;
import com.appodeal.ads.services.ServicesProvider;
import com.appodeal.ads.services.standins.RecordingService;
import com.appodeal.ads.services.ua.ServiceEvent;
import com.appodeal.ads.services.ua.ServiceEventSource;
import com.appodeal.advertising.AdvertisingBackgroundTask;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentServers;

import app.ads.AppComponent;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's example of the ad SDK's consent and plumbing jobs: the app's start calls
 * MediationCore.initialize, an activity comes up, and the consent servers' stand-ins answer from the
 * folder given as the first argument (default stubs/com/appodeal/consent/server). Prints what each job did.
 * Run: mvn -B -q test-compile exec:java -Dexec.mainClass=example.SdkCoreExample [-Dexec.args=folder]
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreExample {

    /**
     * Static, so that main can change it before JUnit creates the test instance.
     */
    static String answers = "stubs/com/appodeal/consent/server";

    public static void main(String[] args) {
        if (args.length > 0) answers = args[0];
        Result result = JUnitCore.runClasses(SdkCoreExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Consent servers on ports 8087 and 8089 answer from the answers folder and are stopped on
        // the last line.
        ConsentServers servers = new ConsentServers(new File(answers), 8087, 8089);
        // The session timeout of 200 ms is set before initialize. The 350 ms idle in the
        // background below is longer than that.
        System.setProperty("appodeal.session.timeout", "200");
        Application app = RuntimeEnvironment.getApplication();
        ((consent.ExtraParams) AppComponent.from(app).requestClient.second).put("host", "garsadex");
        MediationCore.initialize(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Waits until the form has loaded or the update has failed.
        awaitConsent();

        System.out.println("== consent ==");
        System.out.println("consent update: " + CoreSteps.consentUpdate + " -> " + ConsentManager.getConsentInformation());
        File form = new File(app.getCacheDir(), "consent_form/form.html");
        System.out.println("form saved: " + form.length() + " bytes in " + form.getName());
        System.out.println("consent-info request: " + servers.lastRequest);
        System.out.println("consent-info stored: consent_status=" + app.getSharedPreferences("consent_info", Context.MODE_PRIVATE).getInt("consent_status", -1)
                + " privacy_options_requirement_status=" + app.getSharedPreferences("consent_info", Context.MODE_PRIVATE).getString("privacy_options_requirement_status", null));
        System.out.println("consent form load: " + CoreSteps.consentForm);
        // The form appears as an AlertDialog, and clicking its positive button closes it; the wait
        // then needs consentDismissal to be set.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> CoreSteps.consentDismissal != null);
        System.out.println("consent form shown, closed by a click: " + CoreSteps.consentDismissal);
        for (String folder : new String[] {"none", "error"}) {
            // The same servers now answer from the other folder, so no restart is needed.
            servers.answers = new File("src/test/resources/consent/" + folder);
            CoreSteps.updateConsent(app);
            awaitConsent();
            System.out.println(folder + " answer: " + CoreSteps.consentUpdate + " -> " + ConsentManager.getConsentInformation() + ", form " + CoreSteps.consentForm);
        }
        // A TCF string is written to the default preferences. The regulator's watcher is expected
        // to pick it up, which is awaited through its gdpr field.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("IABTCF_TCString", "CPtcfString").apply();
        RegulatorPreferences iab = (RegulatorPreferences) SharedStateHolder.instanceLazy.getValue();
        await(() -> iab.gdpr != null);
        System.out.println("IAB watcher: IABTCF_TCString -> " + iab.gdpr + ", consent JSON " + iab.consentJson);

        System.out.println("== plumbing ==");
        ActivityProviderImpl activities = ContextSynchronizer.INSTANCE.delegate;
        System.out.println("resumed activity: " + activities.getResumedActivity());
        controller.pause().stop();
        System.out.println("after pause: " + activities.getResumedActivity());
        // Lets posted lifecycle work run before the rotation.
        idle(100);
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change arrives while the activity is stopped; the print shows what the
        // provider then reports.
        app.onConfigurationChanged(landscape);
        System.out.println("after a rotation in the background: " + activities.getResumedActivity());
        // 350 ms is longer than the 200 ms session timeout set above, so the resume that follows
        // comes after it has passed.
        idle(350);
        controller.start().resume();
        // The first service is the crash-reporting recorder. Two Resume records are awaited: the
        // activity was resumed once at setup and once on the line above.
        RecordingService crash = (RecordingService) CoreSteps.services.get(0);
        await(() -> crash.records.stream().filter(r -> r.contains("State=Resume")).count() == 2);
        crash.records.forEach(r -> System.out.println("crash reporting: " + r));
        await(() -> app.getSharedPreferences("apd_sessions", Context.MODE_PRIVATE).contains("sessions"));
        System.out.println("sessions after a resume past the timeout: " + app.getSharedPreferences("apd_sessions", Context.MODE_PRIVATE).getString("sessions", null));

        JSONObject init = new JSONObject("{\"segments\":[]}");
        // The init answer is sent through the default processor, and the init cache's load is
        // printed afterwards.
        DefaultResponseProcessor.instance.process(new NetworkRequest("init", init), new NetworkResponse.JsonResult(200, init));
        System.out.println("init response cached: " + CoreSteps.responseCaches.get("init").load());
        JSONObject waterfall = new JSONObject("{\"ads\":[],\"wst\":1}");
        // The waterfall answer carries wst 1, which the print treats as 1 ms; the 5 ms sleep
        // passes that before load is called.
        DefaultResponseProcessor.instance.process(new NetworkRequest("waterfall", waterfall), new NetworkResponse.JsonResult(200, waterfall));
        Thread.sleep(5);
        System.out.println("waterfall response after its 1 ms: " + CoreSteps.responseCaches.get("waterfall").load());

        // The app-set id arrives in the background and is waited for.
        await(() -> CoreSteps.appSetId != null);
        System.out.println("advertising profile: " + CoreSteps.advertisingProfile + ", app-set id: " + CoreSteps.appSetId);
        SharedPreferences defaults = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so getAll sees both keys before the revoke.
        defaults.edit().putString("host_theme", "dark").putString("IABUSPrivacy_String", "1YNN").commit();
        System.out.println("default preferences before revoke: " + defaults.getAll());
        // runBlocking takes a Java lambda as its suspend block; the lambda gets the scope and the
        // continuation and passes the continuation on to revokeConsent.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new AdvertisingBackgroundTask(app).revokeConsent(c));
        System.out.println("revoked: consent information " + ConsentManager.getConsentInformation() + ", default preferences " + defaults.getAll());

        ServiceEventSource events = (ServiceEventSource) ServiceModuleRegistry.serviceEventSource.getValue();
        ServicesProvider provider = (ServicesProvider) ServiceModuleRegistry.servicesProvider.getValue();
        // Each event and call runs to completion before the next one starts, so the records follow
        // this order.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> events.handle(new ServiceEvent("1", "level_done", Collections.singletonMap("level", 3), null), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> events.handle(new ServiceEvent("2", "level_start", Collections.singletonMap("level", 4), null), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> provider.trackRevenue(new RevenueInfo("bidmachine", "banner", 0.02, "USD"), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> provider.validatePurchase("coins_100", "token-1", new InAppPurchaseValidateCallback() {
            public void onInAppPurchaseValidateSuccess(String sku) { System.out.println("purchase " + sku + ": valid"); }
            public void onInAppPurchaseValidateFail(String sku) { System.out.println("purchase " + sku + ": not valid"); }
        }, c));
        // Waits until the second service has more than three records, then prints every service
        // except the crash recorder at index 0.
        await(() -> ((RecordingService) CoreSteps.services.get(1)).records.size() > 3);
        for (int i = 1; i < CoreSteps.services.size(); i++) {
            RecordingService service = (RecordingService) CoreSteps.services.get(i);
            System.out.println(service.getName() + ": " + service.records);
        }
        System.out.println("bidon settings: " + ((BidonSettings) BidonDependencies.lazyInstance.getValue()).config);
        System.out.println("holders: " + HttpClientHolder.httpClient.getValue().getClass().getSimpleName() + ", " + provider.getClass().getSimpleName()
                + ", " + ServiceModuleRegistry.serviceInitializer.getValue().getClass().getSimpleName() + ", " + events.getClass().getSimpleName());
        // Reached only if every step before it returned normally.
        servers.stop();
    }

    static void awaitConsent() {
        // String.valueOf turns a null update into "null", so the prefix check works before any
        // update exists.
        await(() -> CoreSteps.consentForm != null || String.valueOf(CoreSteps.consentUpdate).startsWith("Failure"));
    }

    /** Runs the main looper for the given time. */
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition only reads the clock, so await's 10 ms sleeps set the pace and its 10 s
        // cap bounds long waits.
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any pumping, so one that already holds returns without
        // running the looper. At the deadline the method returns silently, and callers then check
        // their state themselves.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
