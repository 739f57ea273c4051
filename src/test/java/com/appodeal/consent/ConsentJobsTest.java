package com.appodeal.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import app.ads.AppComponent;

import com.appodeal.ads.CoreSteps;
import com.appodeal.ads.context.ContextProviderHolder;
import com.appodeal.ads.context.ContextProviderImpl;
import com.appodeal.ads.context.ActivityProviderImpl;
import com.appodeal.ads.regulator.ConsentFormDismissed;
import com.appodeal.ads.regulator.ConsentFormError;
import com.appodeal.ads.regulator.shared.PreferenceChangeListener;
import com.appodeal.ads.regulator.shared.RegulatorPreferences;
import com.appodeal.consent.networking.FileClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The consent jobs: consent-file request, consent-info update, consent form load, IAB preference watcher. */
@RunWith(RobolectricTestRunner.class)
public class ConsentJobsTest {

    private ConsentServers servers;
    private Application app;
    private Activity activity;

    @Before
    public void startServers() throws Exception {
        servers = new ConsentServers(new File("stubs/com/appodeal/consent/server"), 0, 0);
        FileClient.INSTANCE.setHost(servers.host());
        AppComponent.serverUrl = servers.infoUrl();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager.setConsentInformation(null);
    }

    @After
    public void stopServers() throws Exception {
        servers.stop();
    }

    @Test
    public void umpAnswerGoesOnToTheConsentInfoUpdateWhoseAnswerIsStoredAndReadBack() {
        ((consent.ExtraParams) AppComponent.from(app).requestClient.second).put("host", "garsadex");
        assertNull(update(null));
        assertTrue(new File(app.getCacheDir(), "consent_form/form.html").length() > 0);
        assertTrue(servers.lastRequest, servers.lastRequest.matches("\\{\"app_id\":\"ca-app-pub-3940256099942544~3347511713\".*\"device\":\\{\"platform\":2,\"os_version\":35,.*\\},"
                + "\"screen\":\\{\"width_dp\":\\d+,\"height_dp\":\\d+,\"density\":[\\d.]+,\"cutouts\":\\[\\]\\},\"app\":\\{\"package\":\"com.garsadex.app\",.*\\},"
                + "\"sdk\":\\{\"version\":\"3.0.0\"\\},\"extras\":\\{\"host\":\"garsadex\"\\},\"debug_features\":\\[\"PREVIEWING_DEBUG_MESSAGES\"\\]\\}"));
        SharedPreferences stored = AppComponent.from(app).consentPreferences.preferences;
        assertEquals(2, stored.getInt("consent_status", 0));
        assertEquals("REQUIRED", stored.getString("privacy_options_requirement_status", null));
        assertEquals("UmpConsentInformation(status=Required, type=Ump)", ConsentManager.getConsentInformation().toString());
    }

    @Test
    public void noneAnswerGivesTheNoneInformationAndOnlyTheSuccessListenerGetsItsForm() {
        assertNull(update("none"));
        assertEquals("NoneConsentInformation(status=NotRequired, type=None)", ConsentManager.getConsentInformation().toString());
        List<Object> calls = load();
        assertEquals(1, calls.size());
        assertEquals("<p>Accept or decline: none</p>\n", ((ConsentForm) calls.get(0)).html);
    }

    @Test
    public void formLoadFailuresReachOnlyTheFailureListenerAsInternalErrors() {
        List<Object> calls = load();
        assertEquals(1, calls.size());
        assertEquals("Consent information is not loaded", ((ConsentManagerError.InternalError) calls.get(0)).getMessage());
        ConsentManager.setConsentInformation(new NoneConsentInformation(ConsentStatus.Required));
        new File(app.getCacheDir(), "consent_form/form.html").delete();
        calls = load();
        assertEquals(1, calls.size());
        assertTrue(((ConsentManagerError.InternalError) calls.get(0)).getCause() instanceof FileNotFoundException);
    }

    @Test
    public void serverErrorAndTimeoutAreReported() {
        assertEquals("HTTP 500 from " + servers.host() + "/consent", update("error").getMessage());
        servers.answers = new File("src/test/resources/consent/timeout");
        Object[] outcome = new Object[1];
        request(outcome);
        // the 20 s limit runs on the main looper's clock: once it is set, let it pass
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 19_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await(() -> outcome[0] != null);
        assertTrue(outcome[0] instanceof ConsentManagerError.TimeoutError);
    }

    @Test
    public void missingApplicationIdFailsTheConsentInfoUpdate() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("com.google.android.gms.ads.APPLICATION_ID");
        assertTrue(update(null).getMessage().startsWith("UMP error 3: The UMP SDK requires a valid application ID"));
    }

    @Test
    public void eachWatchedIabKeyUpdatesTheStoredConsentStrings() {
        RegulatorPreferences store = new RegulatorPreferences();
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        PreferenceChangeListener watcher = new PreferenceChangeListener(store);
        preferences.registerOnSharedPreferenceChangeListener(watcher);
        preferences.edit().putString("IABTCF_TCString", "tc2").putString("IABUSPrivacy_String", "1YNN")
                .putString("IABConsent_ConsentString", "v1").putString("IABTCF_ApdPrivacyConsent", "apd").apply();
        await(() -> store.gdpr != null && store.usPrivacy != null && store.consentString != null && store.apdPrivacyConsent != null);
        assertEquals("tc2 1YNN v1 apd", store.gdpr + " " + store.usPrivacy + " " + store.consentString + " " + store.apdPrivacyConsent);
        assertEquals("1YNN", store.consentJson.optString("IABUSPrivacy_String"));
    }

    @Test
    public void theCoreConsentStepWaitsForAnActivityResumedOnTheSdksContextProvider() {
        ContextProviderImpl provider = ContextProviderHolder.INSTANCE.provider;
        ActivityProviderImpl shared = provider.activityProvider;
        ActivityProviderImpl activities = new ActivityProviderImpl();
        ReflectionHelpers.setField(provider, "activityProvider", activities);
        try {
            CoreSteps.updateConsent(app);
            long until = System.currentTimeMillis() + 200;
            await(() -> System.currentTimeMillis() > until);
            assertNull(CoreSteps.consentUpdate);
            activities.tracker.onActivityResumed(activity);
            await(() -> CoreSteps.consentForm != null);
            assertEquals("Success(kotlin.Unit)", String.valueOf(CoreSteps.consentUpdate));
        } finally {
            ReflectionHelpers.setField(provider, "activityProvider", shared);
        }
    }

    @Test
    public void shownFormClosedByAClickIsDismissedWithoutError() {
        assertNull(update("none"));
        CoreSteps.showForm(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> CoreSteps.consentDismissal != null);
        assertSame(ConsentFormDismissed.INSTANCE, CoreSteps.consentDismissal);
    }

    @Test
    public void formThatCannotBeShownIsDismissedWithItsError() {
        assertNull(update(null));
        new File(app.getCacheDir(), "consent_form/form.html").delete();
        CoreSteps.showForm(activity);
        await(() -> CoreSteps.consentDismissal != null);
        assertTrue(((ConsentFormError) CoreSteps.consentDismissal).error.getCause() instanceof FileNotFoundException);
    }

    @Test
    public void formLoadFailureEndsTheFormOnceAsDismissedWithTheError() {
        CoreSteps.showForm(activity);
        await(() -> CoreSteps.consentDismissal != null);
        ShadowLooper.idleMainLooper();
        assertEquals("Consent information is not loaded", ((ConsentFormError) CoreSteps.consentDismissal).error.getMessage());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Runs a consent-info update as the SDK core does; gives its error, or null when it updated. */
    private ConsentManagerError update(String answers) {
        if (answers != null) {
            servers.answers = new File("src/test/resources/consent/" + answers);
        }
        Object[] outcome = new Object[1];
        request(outcome);
        await(() -> outcome[0] != null);
        return outcome[0] instanceof ConsentManagerError ? (ConsentManagerError) outcome[0] : null;
    }

    private void request(Object[] outcome) {
        ConsentManager.requestConsentInfoUpdate(new ConsentUpdateRequestParameters(app, activity, false), new ConsentInfoUpdateCallback() {
            public void onUpdated() {
                outcome[0] = "updated";
            }

            public void onFailed(ConsentManagerError error) {
                outcome[0] = error;
            }
        });
    }

    /** Loads the consent form; gives what the listeners got. */
    private List<Object> load() {
        List<Object> calls = new ArrayList<>();
        ConsentManager.load(app, calls::add, calls::add);
        await(() -> !calls.isEmpty());
        ShadowLooper.idleMainLooper();
        return calls;
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
