/*
 * Runs one of several background jobs picked by kind, with the five generic fields holding
 * different objects for each kind. Kind 0 refreshes consent info through an AppComponent. It saves
 * the status codes to SharedPreferences, then passes success to the component's executor and
 * failure to its handler. Kind 1 decodes a content Uri into a downsampled BitmapDrawable and posts
 * an ImageSetTask to the main thread. Kinds 2 and 3 build MRAID banner or interstitial views and
 * load HTML into them, reporting any throwable to the ad callback. Any other kind calls startLoad,
 * then posts a NetworkLoadTask, or reports failure through onLoadError.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.widget.ImageView;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;

import mraid.MraidInterstitial;

import com.appodeal.ads.LoadStartStep;
import com.appodeal.ads.AdRequest;
import com.appodeal.ads.LoadTracker;
import com.appodeal.ads.MainThreadHandler;
import com.appodeal.ads.adapters.iab.mraid.unified.AdapterError;
import com.appodeal.ads.adapters.iab.mraid.unified.BannerAdCallback;
import com.appodeal.ads.adapters.iab.mraid.unified.DataSettings;
import com.appodeal.ads.adapters.iab.mraid.unified.FullscreenAdCallback;
import com.appodeal.ads.adapters.iab.mraid.unified.InterstitialAdCallback;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerHolder;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerListener;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenHolder;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRendererParams;
import com.appodeal.ads.adapters.iab.unified.ConsentStepHolder;
import com.appodeal.ads.analytics.AppodealAnalytics;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.AdObject;
import com.appodeal.ads.networking.LoadingError;

import consent.ConsentRequestParameters;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import mraid.MraidView;
import mraid.MraidViewBuilder;

import org.json.JSONException;

public final class AdLoadTask implements Runnable {
    /**
     * Selects the branch in run; the typed constructors set it to 0 or 1, the general one to any
     * value, and anything other than 0 to 3 takes the ad-load branch.
     */
    public final int kind;
    /**
     * The meaning of these fields depends on kind: for kind 1 source is the Uri and holder a
     * WeakReference to the ImageView; kind 2 puts the banner callback in context and the Context
     * in holder, and kind 3 swaps those two.
     */
    public final Object source;
    public final Object context;
    public final Object holder;
    public final Object request;
    /**
     * This is the only non-final field, because kind 1 overwrites it with the decoded drawable;
     * for other kinds it carries the consent failure callback, the MRAID holder or the ad loader.
     */
    public Object payload;

    /**
     * Kind 0 constructor: source is the AppComponent, request the initializing step notified on
     * success, payload the callback for failures.
     */
    public AdLoadTask(AppComponent category, Activity activity, ConsentRequestParameters requestParameters, com.appodeal.ads.initializing.InitializingStep listener, ConsentStepHolder errorListener) {
        this.kind = 0;
        this.source = category;
        this.context = activity;
        this.holder = requestParameters;
        this.request = listener;
        this.payload = errorListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.kind;
        Object requestValue = this.request;
        Object sourceValue = this.source;
        switch (type) {
            case 0:
                Activity activity = (Activity) this.context;
                ConsentRequestParameters requestParameters = (ConsentRequestParameters) this.holder;
                com.appodeal.ads.initializing.InitializingStep listener = (com.appodeal.ads.initializing.InitializingStep) requestValue;
                ConsentStepHolder callback = (ConsentStepHolder) this.payload;
                AppComponent component = (AppComponent) sourceValue;
                // Failures are posted on this handler, while success goes through the component's
                // executor, so the two outcomes use different dispatchers.
                Handler handler = component.handler;
                ConsentPreferences consentPreferences = component.consentPreferences;
                try {
                    // never runs; keeps the checked ConsentException catch below valid
                    if (false) {
                        throw (ConsentException) null;
                    }
                    // Logs, on every update, the device id computed from the application so it can
                    // be added as a debug device.
                    Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + consent.DeviceUtils.getDeviceId(component.application) + "\") to set this as a debug device.");
                    // The request is built from the activity and parameters, then passed through
                    // prepareRequest before the builder takes it.
                    RequestData requestData = component.prepareRequest(component.requestClient.buildConsentRequest(activity, requestParameters));
                    ConsentPartsOrMraidListener config = component.config;
                    ResultBuilder resultBuilder = new ResultBuilder(0);
                    resultBuilder.initial = 0;
                    resultBuilder.mode = 1;
                    resultBuilder.config = config;
                    resultBuilder.request = requestData;
                    // build returns a SampleSizeHolder whose sampleSize is the consent status,
                    // whose sampleCount is the privacy-options requirement code and whose source
                    // is the form data.
                    SampleSizeHolder state = resultBuilder.build();
                    int consentStatus = state.sampleSize;
                    // consent_status is written before the requirement code is checked below, so
                    // it is stored even when that check fails.
                    consentPreferences.preferences.edit().putInt("consent_status", consentStatus).apply();
                    int requirement = state.sampleCount;
                    SharedPreferences.Editor edit = consentPreferences.preferences.edit();
                    String status;
                    // Maps 1 to UNKNOWN, 2 to NOT_REQUIRED and 3 to REQUIRED; any other code
                    // reaches throw null, whose NullPointerException is caught by the
                    // RuntimeException branch and reported with code 1.
                    if (requirement != 1) {
                        if (requirement != 2) {
                            if (requirement != 3) {
                                throw null;
                            }
                            status = "REQUIRED";
                        } else {
                            status = "NOT_REQUIRED";
                        }
                    } else {
                        status = "UNKNOWN";
                    }
                    edit.putString("privacy_options_requirement_status", status).apply();
                    // The form is stored before the success task is queued, so it is in place when
                    // that task runs.
                    component.formStore.form.set((FormData) state.source);
                    component.handlerProvider.executor.execute(new ConsentInfoSuccessTask(component, listener, state, 2));
                    return;
                } catch (ConsentException consentError) {
                    // A ConsentException is passed on unchanged.
                    handler.post(new ErrorDispatchTask(callback, consentError, 0));
                    return;
                } catch (RuntimeException runtimeError) {
                    // Other runtime failures are wrapped in a ConsentException with code 1 and the
                    // full stack trace in its message.
                    handler.post(new ErrorDispatchTask(callback, new ConsentException(1, "Caught exception when trying to request consent info update: " + Log.getStackTraceString(runtimeError)), 1));
                    return;
                }
            case 1:
                // Kind 1: source is the Uri, context the Context and request the listener.
                ImageSetListener imageSetListener = (ImageSetListener) requestValue;
                Uri uri = (Uri) sourceValue;
                Context context = (Context) this.context;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions; that stream is then read, so a
                    // second one is opened for the real decode.
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    try {
                        BitmapFactory.decodeStream(inputStream, null, options);
                    } finally {
                        AdUtils.closeQuietly(inputStream);
                    }
                    // A size of 0 or -1 means the bounds could not be read. In that case nothing is
                    // decoded and payload stays null.
                    if (options.outWidth <= 0 || options.outHeight <= 0) {
                        Logger.debug("Image size is (0;0)");
                        return;
                    }
                    Size screenSize = AdUtils.getScreenSize(context);
                    // min bounds the width and is the smaller screen side capped at 1200; limit
                    // bounds the height and is never above 700. On a 1080x1920 screen, min is 1080
                    // and limit is 700.
                    int min = Math.min(1200, Math.min(screenSize.getWidth(), screenSize.getHeight()));
                    int limit = Math.min(min, 700);
                    int width = options.outWidth;
                    int sampleSize = 1;
                    int height = options.outHeight;
                    // doubles the sample size until the decoded image fits both limits
                    while (width / sampleSize > min || height / sampleSize > limit) {
                        sampleSize *= 2;
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    InputStream inputStream2 = context.getContentResolver().openInputStream(uri);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, options);
                        // decodeStream can return null, and that result is still wrapped; payload
                        // is set before ImageSetTask is queued.
                        this.payload = new BitmapDrawable(context.getResources(), bitmap);
                    } finally {
                        AdUtils.closeQuietly(inputStream2);
                    }
                    AdUtils.runOnMain(new ImageSetTask(this, 5));
                    return;
                } catch (Throwable imageError) {
                    String message = imageError.getMessage();
                    if (message == null) {
                        message = "ImagePreparation error";
                    }
                    Logger.debug(message);
                    return;
                }
            case 2:
                // Kind 2: payload is the MraidBannerHolder, source the renderer params and request
                // the HTML.
                BannerAdCallback bannerCallback = (BannerAdCallback) this.context;
                MraidBannerHolder holder = (MraidBannerHolder) this.payload;
                try {
                    MraidViewBuilder builder = new MraidViewBuilder(1);
                    MraidRendererParams params = (MraidRendererParams) sourceValue;
                    builder.baseUrl = params.baseUrl;
                    builder.adId = params.adId;
                    builder.listener = new MraidBannerListener(bannerCallback, 1);
                    builder.dataSettings = holder.dataSettings;
                    Context context2 = (Context) this.holder;
                    // The view is stored in the holder before loadHtml, so it stays there even if
                    // loading throws.
                    holder.view = new MraidView(context2, builder);
                    holder.view.loadHtml((String) requestValue);
                    return;
                } catch (Throwable bannerError) {
                    // Any throwable, including a ClassCastException from a field holding the wrong
                    // type, becomes onAdLoadFailed on the same callback.
                    Logger.logError(bannerError);
                    bannerCallback.onAdLoadFailed(AdapterError.of("Exception loading MRAID banner object", bannerError));
                    return;
                }
            case 3:
                // Compared with kind 2, holder and context swap roles here: holder is the callback
                // and context is the Context.
                FullscreenAdCallback fullscreenCallback = (InterstitialAdCallback) this.holder;
                MraidFullscreenHolder holder2 = (MraidFullscreenHolder) this.payload;
                try {
                    MraidInterstitial interstitial = new MraidInterstitial();
                    MraidViewBuilder builder2 = new MraidViewBuilder(2);
                    MraidRendererParams params2 = (MraidRendererParams) sourceValue;
                    builder2.baseUrl = params2.baseUrl;
                    builder2.adId = params2.adId;
                    builder2.closeTime = params2.closeTime;
                    builder2.o = params2.e;
                    Context context3 = (Context) this.context;
                    // The interstitial's own listener wraps the callback and data settings, while
                    // the view built below is given the interstitial's viewListener, not the
                    // callback.
                    interstitial.listener = new ConsentPartsOrMraidListener(context3, fullscreenCallback, holder2.dataSettings, 14);
                    builder2.skipTime = params2.skipTime;
                    builder2.q = params2.k;
                    builder2.orientation = params2.orientation;
                    builder2.d = params2.l;
                    builder2.g = params2.n;
                    builder2.h = params2.o;
                    builder2.j = params2.p;
                    builder2.dataSettings = holder2.dataSettings;
                    builder2.listener = interstitial.viewListener;
                    interstitial.view = new MraidView(context3, builder2);
                    // The interstitial is attached to the holder before loadHtml, as in the banner
                    // branch.
                    holder2.interstitial = interstitial;
                    interstitial.view.loadHtml((String) requestValue);
                    return;
                } catch (Throwable fullscreenError) {
                    Logger.logError(fullscreenError);
                    fullscreenCallback.onAdLoadFailed(AdapterError.of("Exception loading MRAID fullscreen object", fullscreenError));
                    return;
                }
            default:
                try {
                    // Runs the load start, then posts a follow-up via MainThreadHandler.HANDLER. A JSONException is
                    // reported as an incorrect ad unit; any other Exception is reported as an
                    // internal error.
                    startLoad();
                    // The follow-up task gets this same instance, so it sees the same holder,
                    // payload and request.
                    NetworkLoadTask task = new NetworkLoadTask(this, 26);
                    MainThreadHandler.HANDLER.post(task);
                    return;
                } catch (Exception loadError) {
                    com.appodeal.ads.utils.Log.log(loadError);
                    if (loadError instanceof JSONException) {
                        onLoadError(LoadingError.IncorrectAdunit);
                        return;
                    } else {
                        onLoadError(LoadingError.InternalError);
                        return;
                    }
                }
        }
    }

    /**
     * Expects holder to be the ad object, payload the loader and request the ad request. It
     * records a breadcrumb, then hands the error to the loader's request handler.
     */
    public void onLoadError(LoadingError loadingError) {
        AdObject adObject = (AdObject) this.holder;
        // This breadcrumb uses 0, while startLoad uses 1 for the same supplier.
        com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker.INSTANCE.track(new com.appodeal.ads.AdLoadBreadcrumbSupplier(this, adObject, 0));
        com.appodeal.ads.AdTypeController loader = (com.appodeal.ads.AdTypeController) this.payload;
        loader.requestHandler.onLoadFailed((AdRequest) this.request, adObject, loadingError);
    }

    /**
     * Expects the same field roles as onLoadError. It records a breadcrumb, launches the tracker's
     * LoadStartStep for the loader's ad type, stamps the first load time and sends an analytics
     * event for ads with an id, then logs Load Start.
     */
    public void startLoad() {
        AdObject adObject = (AdObject) this.holder;
        com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker.INSTANCE.track(new com.appodeal.ads.AdLoadBreadcrumbSupplier(this, adObject, 1));
        LoadTracker tracker = (LoadTracker) com.appodeal.ads.LoadTrackerHolder.tracker.getValue();
        com.appodeal.ads.AdTypeController loader = (com.appodeal.ads.AdTypeController) this.payload;
        AdType adType = loader.adType;
        // launch returns at once and LoadStartStep runs on the tracker's scope, so it may not have
        // run when the rest of this method executes.
        BuildersKt.launch((CoroutineScope) tracker.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStartStep(tracker, adType, adObject, null));
        com.appodeal.ads.AdRequestHandler requestHandler = loader.requestHandler;
        AdRequest adRequest = (AdRequest) this.request;
        com.appodeal.ads.AdUnitData adData = adObject.adUnit;
        // Timing and the analytics event happen only for ads whose id is non-empty.
        if (!TextUtils.isEmpty(adData.id)) {
            long currentTimeMillis = System.currentTimeMillis();
            // getAndSet ensures only the first start for this ad sets loadStartTime, so repeated starts keep
            // the original time.
            if (!adData.loadStarted.getAndSet(true)) {
                adData.loadStartTime = currentTimeMillis;
            }
            AppodealAnalytics.INSTANCE.internalEvent(new com.appodeal.ads.AdLoadEventSupplier(adRequest, adObject, 1));
        }
        // Logged for every ad, including ones whose id is empty.
        requestHandler.getEventLog().log("Load Start", adObject, null);
    }

    /**
     * General constructor for kinds 2, 3 and the ad-load branch; the argument order differs from
     * field order, with payload first and kind last.
     */
    public AdLoadTask(Object payload, Object source, Object context, Object holder, Object request, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
        this.context = context;
        this.holder = holder;
        this.request = request;
    }

    /**
     * Kind 1 constructor: the ImageView is held through a WeakReference so this task does not keep
     * it reachable, and payload stays null until decoding succeeds.
     */
    public AdLoadTask(Context context, Uri uri, ImageView imageView, ImageSetListener imageSetListener) {
        this.kind = 1;
        this.context = context;
        this.source = uri;
        this.holder = new WeakReference(imageView);
        this.request = imageSetListener;
    }
}
