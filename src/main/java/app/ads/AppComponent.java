/*
 * Holds the consent SDK's shared parts for one process and makes its network call. from builds the
 * single instance once, under the class lock, through a chain of providers, first creating the
 * main-thread handler and dispatcher in Threading if they are missing. prepareRequest turns a
 * ConsentRequest into a JSON body, posts it and parses the JSON reply into RequestData, and every
 * failure surfaces as a ConsentException.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The consent SDK's component: the parts its consent-info update works with, made once per
 * process. prepareRequest sends a consent request to the consent server at serverUrl.
 */
public class AppComponent {
    /** Address of the consent server; the system property "appodeal.consent.info.url" sets it. */
    public static volatile String serverUrl = System.getProperty("appodeal.consent.info.url", "http://127.0.0.1:8089/consent");

    private static AppComponent instance;

    public final Application application;
    public final Handler handler;
    public final TaskDispatcher dispatcher;
    public final ConsentPreferences consentPreferences;
    public final ConsentFormStore formStore;
    public final com.google.android.gms.internal.appset.MultiRoleClient requestClient;
    public final ConsentPartsOrMraidListener config;
    public final HandlerProvider handlerProvider;
    public final Executor executor;
    public final ConsentInfoProvider consentInfoProvider;
    public AppComponent parent;

    public AppComponent(Application application, Handler handler, TaskDispatcher dispatcher, ConsentPreferences consentPreferences,
                        ConsentFormStore formStore, com.google.android.gms.internal.appset.MultiRoleClient requestClient,
                        ConsentPartsOrMraidListener config, HandlerProvider handlerProvider) {
        this.application = application;
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.consentPreferences = consentPreferences;
        this.formStore = formStore;
        this.requestClient = requestClient;
        this.config = config;
        this.handlerProvider = handlerProvider;
        this.executor = handlerProvider.executor;
        // Created last, so every field is already assigned when this component is handed to it.
        this.consentInfoProvider = new ConsentInfoProvider(this);
    }

    /** The component of the application the context belongs to; made on first use. */
    public static synchronized AppComponent from(Context context) {
        // Only the first caller's application context is used; later calls get the same instance,
        // whatever context they pass.
        if (instance == null) {
            Application application = (Application) context.getApplicationContext();
            // The handler and dispatcher are shared statics created only if absent, so any earlier
            // setup in Threading is kept.
            if (Threading.handler == null) {
                Threading.handler = new Handler(Looper.getMainLooper());
                Threading.dispatcher = new TaskDispatcher(Threading.handler);
            }
            ApplicationInstanceProvider applicationProvider = new ApplicationInstanceProvider(application);
            // This one provider is handed to both the service provider and the component provider,
            // so they share one ConsentPreferences.
            SingletonProvider consentPreferences = new SingletonProvider(new ConsentPreferences(application));
            SingletonProvider handlerProvider = new SingletonProvider(new HandlerProvider());
            ApplicationServiceProvider serviceProvider = new ApplicationServiceProvider(applicationProvider, consentPreferences);
            instance = new ComponentProvider(applicationProvider,
                    new SingletonProvider(new ConsentDebugSettings(0, Collections.emptyList())),
                    consentPreferences,
                    new SingletonProvider(new ConsentFormStore()),
                    new ServiceSupplier(applicationProvider),
                    new ServiceProvider(handlerProvider, serviceProvider, consentPreferences),
                    handlerProvider).get();
        }
        return instance;
    }

    /**
     * Sends the request to the consent server and returns its answer: every part of the request, the
     * screen (with its cutouts), app, SDK, extras and debug features included.
     */
    public RequestData prepareRequest(consent.ConsentRequest request) throws ConsentException {
        HttpURLConnection connection = null;
        try {
            JSONArray cutouts = new JSONArray();
            for (Object cutout : request.screenInfo.cutouts) {
                // An element that is not a CutoutBounds throws ClassCastException, which the
                // generic catch turns into ConsentException code 2.
                consent.CutoutBounds bounds = (consent.CutoutBounds) cutout;
                cutouts.put(new JSONObject().put("left", bounds.left).put("top", bounds.top).put("right", bounds.right).put("bottom", bounds.bottom));
            }
            JSONArray debugFeatures = new JSONArray();
            for (Object feature : request.debugFeatures) {
                debugFeatures.put(String.valueOf(feature));
            }
            // JSONObject.put removes a key whose value is null, so a missing request field is left
            // out of the body rather than sent as null.
            JSONObject body = new JSONObject()
                    .put("app_id", request.appId)
                    .put("language", request.languageTag)
                    .put("tag_for_under_age_of_consent", request.flag)
                    .put("device", new JSONObject().put("platform", request.deviceInfo.platform)
                            .put("os_version", request.deviceInfo.sdkVersion).put("model", request.deviceInfo.model))
                    .put("screen", new JSONObject().put("width_dp", request.screenInfo.widthDp).put("height_dp", request.screenInfo.heightDp)
                            .put("density", request.screenInfo.density).put("cutouts", cutouts))
                    .put("app", new JSONObject().put("package", request.appInfo.packageName).put("label", request.appInfo.label)
                            .put("version", request.appInfo.version))
                    .put("sdk", new JSONObject().put("version", request.sdkInfo.version))
                    .put("extras", new JSONObject(request.extras))
                    .put("debug_features", debugFeatures);
            // serverUrl is read on every call and is volatile, so a change made on another thread
            // applies from the next request on.
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            // getOutputStream needs doOutput set first, or it throws.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, even 201 or 204, becomes code 2, e.g.
            // "Consent server returned 503".
            if (code != 200) {
                throw new ConsentException(2, "Consent server returned " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                // Decoding only after every byte has arrived keeps multi-byte UTF-8 characters
                // whole across chunk edges; a reply that is not a JSON object throws
                // JSONException, which becomes a ConsentException.
                return new RequestData(new JSONObject(data.toString("UTF-8")));
            }
        } catch (ConsentException e) {
            // Rethrown unchanged so the status error keeps its message instead of being wrapped by
            // the generic catch.
            throw e;
        } catch (Exception e) {
            // IO, JSON and cast failures all become code 2, with the cause's toString() in the
            // message.
            throw new ConsentException(2, "Error making request: " + e);
        } finally {
            // Runs on success and failure alike; connection is null only when the failure came
            // before openConnection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
