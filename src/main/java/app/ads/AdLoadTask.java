package app.ads;

import android.app.Activity;
import android.app.Application;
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

import c2.i_2;

import com.appodeal.ads.D1_2;
import com.appodeal.ads.H2_2;
import com.appodeal.ads.N1_2;
import com.appodeal.ads.U0;
import com.appodeal.ads.analytics.AppodealAnalytics;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.n2_2;
import com.appodeal.ads.networking.LoadingError;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONException;

/**
 * One Runnable for several unrelated jobs, chosen by kind: 0 consent info update, 1 image decode,
 * 2 MRAID banner load, 3 MRAID fullscreen load, anything else ad load start. Fields are typed
 * Object and cast back per kind, so a constructor must store exactly the types its kind's branch
 * casts to.
 */
public final class AdLoadTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object context;
    public final Object holder;
    public final Object request;
    public Object payload;

    /**
     * Builds a kind 0 task. The error listener goes into payload, which the consent branch reads
     * as its failure callback.
     */
    public AdLoadTask(AppComponent category, Activity activity, S2.K_2 consentForm, com.appodeal.ads.initializing.a_2 listener, com.appodeal.ads.adapters.iab.unified.g errorListener) {
        this.kind = 0;
        this.source = category;
        this.context = activity;
        this.holder = consentForm;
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
                S2.K_2 consentForm = (S2.K_2) this.holder;
                com.appodeal.ads.initializing.a_2 listener = (com.appodeal.ads.initializing.a_2) requestValue;
                com.appodeal.ads.adapters.iab.unified.g callback = (com.appodeal.ads.adapters.iab.unified.g) this.payload;
                AppComponent component = (AppComponent) sourceValue;
                Handler handler = (Handler) component.handler;
                ClickRecord clickRecord = (ClickRecord) component.clickRecord;
                try {
                    // never runs; keeps the checked ConsentException catch below valid
                    if (false) {
                        throw (ConsentException) null;
                    }
                    Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + consent.DeviceUtils.getDeviceId((Application) component.application) + "\") to set this as a debug device.");
                    RequestData requestData = component.prepareRequest(((com.google.android.gms.internal.appset.MultiRoleClient) component.requestClient).buildConsentRequest(activity, consentForm));
                    A2.J_2 config = (A2.J_2) component.config;
                    ResultBuilder resultBuilder = new ResultBuilder(0);
                    resultBuilder.initial = 0;
                    resultBuilder.mode = 1;
                    resultBuilder.config = config;
                    resultBuilder.request = requestData;
                    SampleSizeHolder state = resultBuilder.build();
                    int consentStatus = state.sampleSize;
                    // The consent status is saved before the requirement is checked, so it stays
                    // stored even when the requirement value below is out of range.
                    clickRecord.preferences.edit().putInt("consent_status", consentStatus).apply();
                    int requirement = state.sampleCount;
                    SharedPreferences.Editor edit = clickRecord.preferences.edit();
                    String status;
                    // Maps requirement 1/2/3 to UNKNOWN/NOT_REQUIRED/REQUIRED. Any other value
                    // reaches throw null, which throws a NullPointerException. The
                    // RuntimeException handler then reports it as a consent error.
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
                    ((ConsentFormStore) component.formStore).form.set((FormData) state.source);
                    ((HandlerProvider) component.handlerProvider).executor.execute(new E.n_2(component, listener, state, 2));
                    return;
                } catch (ConsentException consentError) {
                    // Failures are posted to the handler instead of being delivered here, so the
                    // callback runs on the handler's thread. Kind 0 marks checked consent errors
                    // and kind 1 marks wrapped runtime errors; ErrorDispatchTask delivers both the
                    // same way.
                    handler.post(new ErrorDispatchTask(callback, consentError, 0));
                    return;
                } catch (RuntimeException runtimeError) {
                    handler.post(new ErrorDispatchTask(callback, new ConsentException(1, "Caught exception when trying to request consent info update: " + Log.getStackTraceString(runtimeError)), 1));
                    return;
                }
            case 1:
                d1.e_2 mediaHelper = (d1.e_2) requestValue;
                Uri uri = (Uri) sourceValue;
                Context context = (Context) this.context;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the bounds and allocates no pixels. That stream is
                    // consumed, so the real decode below reopens the uri.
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
                    // The width limit is the smaller screen side, capped at 1200, and the height
                    // limit is that value capped at 700. Example: a 1080x2340 screen gives 1080
                    // and 700. A 4000x3000 image then ends at sampleSize 8 (500x375), because at 4
                    // it is still 750 high.
                    int min = Math.min(1200, Math.min(screenSize.getWidth(), screenSize.getHeight()));
                    int limit = Math.min(min, 700);
                    int width = options.outWidth;
                    int sampleSize = 1;
                    int height = options.outHeight;
                    // doubles the sample size until the decoded image fits both limits
                    while (width / sampleSize > min || height / sampleSize > limit) {
                        // Only powers of two are tried, matching the sample sizes the decoder
                        // works with.
                        sampleSize *= 2;
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    InputStream inputStream2 = context.getContentResolver().openInputStream(uri);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, options);
                        // The drawable is kept in payload so the follow-up posted next, which
                        // receives this task, can pick it up.
                        this.payload = new BitmapDrawable(context.getResources(), bitmap);
                    } finally {
                        AdUtils.closeQuietly(inputStream2);
                    }
                    AdUtils.runOnMain(new A1.d_2(this, 5));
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
                s4.f bannerCallback = (s4.f) this.context;
                R1.a_2 holder = (R1.a_2) this.payload;
                try {
                    c2.s_2 builder = new c2.s_2(1);
                    R1.c_2 params = (R1.c_2) sourceValue;
                    builder.b = params.g;
                    builder.k = params.h;
                    builder.e = new F1.c_2(bannerCallback, 1);
                    builder.f = holder.c;
                    Context context2 = (Context) this.holder;
                    // The created object is stored in holder before loading starts, so it is
                    // reachable even if p throws.
                    holder.b = new c2.v_2(context2, builder);
                    holder.b.p((String) requestValue);
                    return;
                } catch (Throwable bannerError) {
                    Logger.logError(bannerError);
                    bannerCallback.onAdLoadFailed(E4.a_2.e("Exception loading MRAID banner object", bannerError));
                    return;
                }
            case 3:
                s4.c_2 fullscreenCallback = (s4.h_2) this.holder;
                H1.e_2 holder2 = (H1.e_2) this.payload;
                try {
                    i_2 interstitial = new i_2();
                    c2.s_2 builder2 = new c2.s_2(2);
                    R1.c_2 params2 = (R1.c_2) sourceValue;
                    builder2.b = params2.g;
                    builder2.k = params2.h;
                    builder2.l = params2.i;
                    builder2.o = params2.e;
                    Context context3 = (Context) this.context;
                    interstitial.e = new A2.J_2(context3, fullscreenCallback, (q2.a_2) holder2.d, 14);
                    builder2.p = params2.j;
                    builder2.q = params2.k;
                    builder2.m = params2.m;
                    builder2.d = params2.l;
                    builder2.g = params2.n;
                    builder2.h = params2.o;
                    builder2.j = params2.p;
                    builder2.f = (q2.a_2) holder2.d;
                    builder2.e = interstitial.c;
                    interstitial.d = new c2.v_2(context3, builder2);
                    // The interstitial is stored in holder2 before loading, so it stays reachable
                    // if the load throws.
                    holder2.c = interstitial;
                    interstitial.d.p((String) requestValue);
                    return;
                } catch (Throwable fullscreenError) {
                    Logger.logError(fullscreenError);
                    fullscreenCallback.onAdLoadFailed(E4.a_2.e("Exception loading MRAID fullscreen object", fullscreenError));
                    return;
                }
            default:
                try {
                    // Runs the load start, then posts a follow-up via U0.a. A JSONException is
                    // reported as an incorrect ad unit; any other Exception is reported as an
                    // internal error.
                    startLoad();
                    A2.G_2 task = new A2.G_2(this, 26);
                    U0.a.post(task);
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
     * records a breadcrumb, then hands the error to the loader's g_2.
     */
    public void onLoadError(LoadingError loadingError) {
        n2_2 adObject = (n2_2) this.holder;
        com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker.INSTANCE.track(new com.appodeal.ads.d_2(this, adObject, 0));
        com.appodeal.ads.v_2 loader = (com.appodeal.ads.v_2) this.payload;
        loader.g_2.i((H2_2) this.request, adObject, loadingError);
    }

    public void startLoad() {
        n2_2 adObject = (n2_2) this.holder;
        com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker.INSTANCE.track(new com.appodeal.ads.d_2(this, adObject, 1));
        N1_2 tracker = (N1_2) com.appodeal.ads.H_2.d.getValue();
        com.appodeal.ads.v_2 loader = (com.appodeal.ads.v_2) this.payload;
        AdType adType = loader.f;
        BuildersKt.launch((CoroutineScope) tracker.a.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new D1_2(tracker, adType, adObject, null));
        com.appodeal.ads.I_2 requestHandler = loader.g_2;
        H2_2 adRequest = (H2_2) this.request;
        com.appodeal.ads.S_2 adData = adObject.c;
        // Timing and the analytics event happen only for ads whose c field is non-empty.
        if (!TextUtils.isEmpty(adData.c)) {
            long currentTimeMillis = System.currentTimeMillis();
            // getAndSet ensures only the first start for this ad sets p, so repeated starts keep
            // the original time.
            if (!adData.r.getAndSet(true)) {
                adData.p = currentTimeMillis;
            }
            AppodealAnalytics.INSTANCE.internalEvent(new com.appodeal.ads.y_2(adRequest, adObject, 1));
        }
        requestHandler.a().k("Load Start", adObject, null);
    }

    /**
     * General constructor. Its argument order differs from the field order: payload comes first
     * and kind comes last.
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
     * The image view is held weakly so a pending decode does not keep it alive. payload stays null
     * until a decode succeeds.
     */
    public AdLoadTask(Context context, Uri uri, ImageView imageView, d1.e_2 mediaHelper) {
        this.kind = 1;
        this.context = context;
        this.source = uri;
        this.holder = new WeakReference(imageView);
        this.request = mediaHelper;
    }
}
