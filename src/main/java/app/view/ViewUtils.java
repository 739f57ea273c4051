/*
 * Static Android helpers for views, activities, preferences, URLs, raw bytes, JSON and colors.
 * Some of them call one another: openUrl uses preferPlayStore to pin a resolved activity on its
 * intent, finishActivity calls disableActivityTransition after finish, dpToPx reads
 * getDisplayMetrics, hideView posts a VisibilityRunnable through MainThread, and blendColors
 * combines normalizeColorChannel with lerp. awaitLayout suspends a coroutine until a view lays
 * out, with OneShotLayoutListener resuming it and LayoutListenerRemover detaching that listener on
 * cancellation. Several helpers swallow exceptions and fall back to null, false or a default,
 * while toJsonObject rethrows through sneakyThrow.
 */
package app.view;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.exec.CommonHelpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.explorestack.protobuf.SharedHelpers;

import kotlin.text.StringsKt;

import kotlin.text.Charsets;

import io.bidmachine.SdkHelpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class ViewUtils {

    public static WeakReference cachedRef;
    public static final Converter integerConverter = new Converter(2);
    public static final Converter doubleConverter = new Converter(1);
    public static final Converter longConverter = new Converter(3);

    /**
     * Any throwable from recycle is swallowed, so callers get no signal when recycling fails.
     */
    public static final void recycleQuietly(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        try {
            bitmap.recycle();
        } catch (Throwable th) { }
    }

    /**
     * apply removes the key from this SharedPreferences object at once but writes to disk
     * asynchronously.
     */
    public static final void removePreference(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Returns Unit when the view was removed, and null when it has no parent or its parent is not
     * a ViewGroup, so callers can tell the two cases apart.
     */
    public static final Unit detachFromParent(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewParent parent = view.getParent();
        ViewGroup parentViewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentViewGroup == null) return null;
        parentViewGroup.removeView(view);
        return Unit.INSTANCE;
    }

    /**
     * Fills rect with rectPx divided by scale, rounding half up through the +0.5 and int
     * truncation; e.g. left 15 px at scale 2 gives 7.5 + 0.5 = 8. Truncation goes toward zero, so
     * negative edges do not round to nearest, e.g. -3.2 becomes -2. A scale of 0 makes the casts
     * saturate at the int limits or give 0 for NaN.
     */
    public static final void scaleRect(Rect rect, Rect rectPx, float scale) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        Intrinsics.checkNotNullParameter(rectPx, "rectPx");

        rect.set(
                (int) ((rectPx.left / scale) + 0.5f),
                (int) ((rectPx.top / scale) + 0.5f),
                (int) ((rectPx.right / scale) + 0.5f),
                (int) ((rectPx.bottom / scale) + 0.5f)
        );
    }

    /**
     * On API 34 and up it first tries both ActivityTransitions calls and returns if they succeed.
     * If either throws, or on older versions, it falls back to overridePendingTransition(0, 0),
     * which asks for no animation; a failure there is ignored too.
     */
    public static final void disableActivityTransition(Activity activityStarter) {
        Intrinsics.checkNotNullParameter(activityStarter, "<this>");

        if (Build.VERSION.SDK_INT >= 34) {
            try {
                ActivityTransitions.clearEnterTransition(activityStarter);
                ActivityTransitions.clearExitTransition(activityStarter);
                return;
            } catch (Throwable t) {}
        }
        try {
            activityStarter.overridePendingTransition(0, 0);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns null for null input or when integerConverter yields null; otherwise the converter
     * result is cast to Integer.
     */
    public static Integer asInteger(Object raw) {
        Object safeValue = null;
        if (raw != null) {
            Object value = integerConverter.convert(raw);
            if (value != null) {
                safeValue = value;
            }
        }
        return (Integer) safeValue;
    }

    /**
     * Copies entries whose key text is non-empty and whose value is non-null, after
     * Layout.toJsonValue maps the value; a null mapping drops the entry. Keys are turned into
     * strings with toString, so two keys with the same text collapse into one, and the later entry
     * in iteration order wins because put replaces. Any throwable, including the checked
     * JSONException from put, is rethrown unchanged through sneakyThrow.
     */
    public static final JSONObject toJsonObject(Map map) {
        try {
            Intrinsics.checkNotNullParameter(map, "<this>");
            JSONObject jsonObject = new JSONObject();

            Iterator<Map.Entry> entrySetIterator = map.entrySet().iterator();

            while (entrySetIterator.hasNext()) {
                Map.Entry entry = entrySetIterator.next();
                Object keyObj = entry.getKey();
                String key = null;
                if (keyObj != null) {
                    key = keyObj.toString();
                }
                Object value = entry.getValue();

                if (key != null && key.length() > 0 && value != null) {
                    Object jsonValue = Layout.toJsonValue(value);
                    if (jsonValue != null) {
                        jsonObject.put(key, jsonValue);
                    }
                }
            }
            return jsonObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Scales 0..255 to 0..100 before SdkHelpers.roundToInt, then divides by 100, e.g. 51 gives 20.0 going in. A
     * null valueInt throws NullPointerException.
     */
    public static final float toPercentage(Integer valueInt) {
        return SdkHelpers.roundToInt((valueInt.floatValue() / 255.0f) * 100) / 100.0f;
    }

    /**
     * Suspending helper written in continuation-passing form, with the cancellable continuation
     * wrapping the intercepted caller continuation. It returns the view at once when the view is
     * already laid out and no layout is pending. Otherwise it returns COROUTINE_SUSPENDED until
     * OneShotLayoutListener resumes it on the next layout change.
     */
    public static final Object awaitLayout(View view, Continuation requestContext) {
        CancellableContinuationImpl languageOption = new CancellableContinuationImpl(IntrinsicsKt.intercepted(requestContext), 1);
        languageOption.initCancellability();

        if (!view.isLaidOut() || view.isLayoutRequested()) {
            OneShotLayoutListener listener = new OneShotLayoutListener(view, languageOption);
            // Registered before the listener is added, so a cancelled wait removes the listener
            // instead of leaving it attached to the view.
            languageOption.invokeOnCancellation(new LayoutListenerRemover(view, listener));
            view.addOnLayoutChangeListener(listener);
        } else {
            languageOption.resumeWith(view);
        }

        // getResult yields COROUTINE_SUSPENDED while the continuation has not been resumed, and
        // yields the view after the synchronous resume above.
        Object result = languageOption.getResult();
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        return result;
    }

    public static final ViewGroup.LayoutParams createMatchParentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * flags goes to android.util.Base64.decode as given, and the string is encoded as UTF-8 first.
     * Malformed input such as bad padding makes decode throw IllegalArgumentException, which is
     * caught, so a null result means failure.
     */
    public static final byte[] decodeBase64(int flags, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] decodedBytes = null;

        try {
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            decodedBytes = Base64.decode(bytes, flags);
        } catch (Throwable th) {
        }
        return decodedBytes;
    }

    /**
     * Zero returns before display metrics are read. Truncation toward zero also applies to
     * negative sizes, e.g. -7 dp at density 1.5 gives -10.
     */
    public static final int dpToPx(Context context, float value) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (value == 0.0f) return 0;

        // The result is truncated, e.g. 7 dp at density 1.5 is 10.5 px
        // and gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getDisplayMetrics(context));
    }

    /**
     * Returns the first item whose key, lowercased in the default locale, contains the lowercased
     * name as a substring; e.g. name "Ban" matches key "TOP_BANNER". A null or empty name returns
     * null without scanning, and null items and null keys are skipped.
     */
    public static final KeyedItem findByKey(KeyedItem[] items, String name) {
        Intrinsics.checkNotNullParameter(items, "<this>");

        if (name == null || name.length() == 0) {
            return null;
        }

        Locale def = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(def, "getDefault()");

        String lowerCase = name.toLowerCase(def);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");

        for (KeyedItem element : items) {
            String safeKey = null;

            if (element != null) {
                String key = element.getKey();

                if (key != null) {
                    Locale def2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(def2, "getDefault()");

                    safeKey = key.toLowerCase(def2);
                    Intrinsics.checkNotNullExpressionValue(safeKey, "this as java.lang.String).toLowerCase(locale)");
                }
            }
            if (safeKey != null && StringsKt.contains(safeKey, lowerCase, false)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Walks base contexts one level per call and returns the first Activity found; only base
     * contexts are tested, never the wrapper passed in. Starting from depth 0, the cap allows ten
     * base-context reads (depths 0 to 9). A base context that is neither an Activity nor a
     * ContextWrapper ends the search with null.
     */
    public static final Activity findActivity(ContextWrapper contextWrapper, int depth) {
        Intrinsics.checkNotNullParameter(contextWrapper, "<this>");
        if (depth >= 10) {
            return null;
        }
        Context baseContext = contextWrapper.getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }
        if (baseContext instanceof ContextWrapper) {
            return findActivity((ContextWrapper) baseContext, depth + 1);
        }
        return null;
    }

    /**
     * Looks up methodName with the exact paramTypes among the declared methods of clazz, opens it
     * with setAccessible and invokes it on instance. If anything throws (the method is missing or
     * inaccessible, or the call itself fails), the same call is retried on the superclass, so a
     * method declared higher up is still found. Past Object there is no superclass and the result
     * is null; a null return can also mean the method returned null.
     */
    public static final Object invokeDeclaredMethod(Class clazz, String methodName, Class[] paramTypes, Object[] paramValues, PackageManager instance) {
        Object invokeResult = null;
        try {
            Method declaredMethod = clazz.getDeclaredMethod(methodName, Arrays.copyOf(paramTypes, paramTypes.length));
            declaredMethod.setAccessible(true);
            invokeResult = declaredMethod.invoke(instance, Arrays.copyOf(paramValues, paramValues.length));
            return invokeResult;
        } catch (Throwable th) {

            Class superclass = clazz.getSuperclass();

            return superclass != null ? invokeDeclaredMethod(superclass, methodName, paramTypes, paramValues, instance) : null;
        }
    }

    public static final boolean preferPlayStore(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager pm = context.getPackageManager();

        // An empty result leaves component null, so the method returns false without changing the
        // intent.
        List<ResolveInfo> resolved = pm.queryIntentActivities(intent, 0);

        Intrinsics.checkNotNullExpressionValue(resolved, "packageManager.queryIntentActivities(intent, 0)");

        ComponentName component = null;
        if (!resolved.isEmpty()) {
            Iterator<ResolveInfo> iterator = resolved.iterator();
            ResolveInfo info = null;
            // Takes the first resolved activity whose package equals the compared string; if none
            // matches, the first resolved activity is used instead.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ResolveInfo resolveInfo = iterator.next();
                if (Intrinsics.areEqual(resolveInfo.activityInfo.packageName, "com.android.vending")) {
                    info = resolveInfo;
                    break;
                }
            }

            if (info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }

            if (component == null) {
                component = new ComponentName(resolved.get(0).activityInfo.packageName, resolved.get(0).activityInfo.name);
            }
        }
        if (component == null) return false;
        // An explicit component makes the intent go to that one activity rather than being
        // resolved again at launch.
        intent.setComponent(component);

        return true;
    }

    // Returns the view itself or the nearest ancestor with the content id; if none has it, the topmost view ancestor.
    public static final View findContentRoot(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");

        if (view.getId() == android.R.id.content) return view;

        // When the loop ends without a match, currentView holds the last View parent reached; it
        // stays null when the view has no View parent at all.
        View currentView = null;

        for (ViewParent parent = view.getParent(); parent instanceof View; parent = currentView.getParent()) {
            currentView = (View) parent;
            Intrinsics.checkNotNullParameter(currentView, "<this>");
            if (currentView.getId() == android.R.id.content) {
                break;
            }
        }

        return currentView;
    }

    public static final void finishActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // finish comes first because overridePendingTransition in the fallback only affects the
        // transition of a finish or start that was just requested.
        activity.finish();
        disableActivityTransition(activity);
    }

    public static final DisplayMetrics getDisplayMetrics(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");

        return displayMetrics;
    }

    /**
     * Uses window coordinates, not screen ones; e.g. a 100 x 50 view at window position (20, 40)
     * gives Rect(20, 40, 120, 90).
     */
    public static final Rect getWindowBounds(View view) {
        int[] locationArr = new int[2];
        view.getLocationInWindow(locationArr);

        return new Rect(
                locationArr[0],
                locationArr[1],
                view.getWidth() + locationArr[0],
                view.getHeight() + locationArr[1]
        );
    }

    /**
     * Compares the bytes from index 8 on against iArr, reading each byte unsigned through & 255,
     * so expected values must lie between 0 and 255. For example, three expected values need at
     * least 11 bytes, or the result is false. An empty iArr returns true for any array of 8 or
     * more bytes.
     */
    public static final boolean matchesBytesAtOffset8(byte[] bArr, int... iArr) {
        if (bArr.length < iArr.length + 8) {
            return false;
        }

        for (int i = 0; i < iArr.length; i++) {
            if ((bArr[i + 8] & 255) != iArr[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the same unsigned comparison from index 0, so a byte of -1 matches 255; an empty
     * expected list matches any array.
     */
    public static final boolean startsWithBytes(byte[] startingBytes, int... expectedBytes) {
        if (startingBytes.length < expectedBytes.length) {
            return false;
        }

        for (int i = 0; i < expectedBytes.length; i++) {
            if ((startingBytes[i] & 255) != expectedBytes[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null view does nothing. The change is posted through MainThread rather than applied here.
     * A VisibilityRunnable built with 0 sets the view to GONE, and SafeRunnable.run swallows any
     * error it raises.
     */
    public static final void hideView(View view) {
        if (view == null) {
            return;
        }
        MainThread.post(new VisibilityRunnable(view, 0));
    }

    public static final boolean isHttpUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");

        return StringsKt.startsWith(str, "http://", false) || StringsKt.startsWith(str, "https://", false);
    }

    public static final float lerp(float start, float end, float amount) {
        return SharedHelpers.interpolate(end, start, amount, start);
    }

    /**
     * Blends each channel separately after scaling it to 0..1. With includeAlpha false, the alpha
     * of both inputs is ignored and Color.rgb returns an opaque color. The float overloads of
     * Color.argb and Color.rgb used here exist only from API 26.
     */
    public static int blendColors(int colorStart, int colorEnd, float amount, boolean includeAlpha) {
        float red = lerp(normalizeColorChannel(Color.red(colorStart)), normalizeColorChannel(Color.red(colorEnd)), amount);
        float green = lerp(normalizeColorChannel(Color.green(colorStart)), normalizeColorChannel(Color.green(colorEnd)), amount);
        float blue = lerp(normalizeColorChannel(Color.blue(colorStart)), normalizeColorChannel(Color.blue(colorEnd)), amount);

        Float alpha = null;

        if (includeAlpha) {
            alpha = lerp(normalizeColorChannel(Color.alpha(colorStart)), normalizeColorChannel(Color.alpha(colorEnd)), amount);
        }

        return alpha != null ? Color.argb(alpha.floatValue(), red, green, blue) : Color.rgb(red, green, blue);
    }

    /**
     * The value is divided by 255 and then clamped to 0..1; e.g. 51 gives 0.2.
     */
    public static float normalizeColorChannel(int value) {
        return CommonHelpers.clamp(value / 255.0f, 0.0f, 1.0f);
    }

    public static final boolean openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (url == null || url.length() == 0) {
            return false;
        }
        Boolean success = null;

        try {
            Uri parsedUri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(url)");
            Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
            intent.setFlags(268435456);

            if (!preferPlayStore(context, intent)) {
                String decoded = URLDecoder.decode(url, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decoded, "decodedUrl");
                Uri decodedUri = Uri.parse(decoded);
                Intrinsics.checkNotNullExpressionValue(decodedUri, "parse(url)");
                intent = new Intent("android.intent.action.VIEW", decodedUri);
                intent.setFlags(268435456);
                preferPlayStore(context, intent);
            }
            context.startActivity(intent);
            success = true;

        } catch (Throwable th) {}

        return Intrinsics.areEqual(success, true);
    }

    /**
     * Returns defaultValue when the key is absent or when reading throws, as getInt does when the
     * stored value has another type.
     */
    public static final int getIntSafe(SharedPreferences sharedPreferences, String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");

        try {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getInt(key, defaultValue);
            }
        } catch (Throwable th) {}
        return defaultValue;
    }

    /**
     * Follows the same rules as getIntSafe, for long values.
     */
    public static final long getLongSafe(SharedPreferences sharedPreferences, String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        try {
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getLong(key, defaultValue);
            }
        } catch (Throwable th) {}
        return defaultValue;
    }

    /**
     * Null covers an absent key, a stored null and a stored value of another type, because
     * getString then throws and the catch swallows it.
     */
    public static final String getStringSafe(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            if (sharedPreferences.contains(key)) {
                String string = sharedPreferences.getString(key, null);
                if (string != null) {
                    return string;
                }
            }
        } catch (Throwable th) {}
        return null;
    }

    /**
     * Keeps the plain parse when it has a scheme or when the text starts with "/", e.g.
     * "/sdcard/a". A relative string with no scheme, such as "example.com/x", goes through
     * Layout.fixUri. That result wins if it has a scheme or starts with "/"; otherwise the plain
     * parse is returned. Any throwable yields null.
     */
    public static final Uri parseUriSafe(String uriString) {
        try {
            Uri baseUri = Uri.parse(uriString);
            Intrinsics.checkNotNullExpressionValue(baseUri, "parse(this)");
            String scheme = baseUri.getScheme();

            boolean schemeIsEmpty = scheme == null || scheme.length() == 0;
            boolean startsWithSlash = StringsKt.startsWith(uriString, "/", false);

            if (schemeIsEmpty && !startsWithSlash) {
                Uri processedUri = Layout.fixUri(uriString);

                if (processedUri != null) {
                    String processedScheme = processedUri.getScheme();
                    if (processedScheme == null || processedScheme.length() <= 0) {
                        String uriAsString = processedUri.toString();
                        Intrinsics.checkNotNullExpressionValue(uriAsString, "newUri.toString()");
                        startsWithSlash = StringsKt.startsWith(uriAsString, "/", false);
                        if (!startsWithSlash) return baseUri;
                    }
                    return processedUri;
                }
            }
            return baseUri;
        } catch (Throwable th) {}
        return null;
    }

    /**
     * value is unboxed for putLong, so it must not be null: a null throws NullPointerException
     * before apply, and unlike putOrRemoveString nothing is removed.
     */
    public static final void putLongValue(SharedPreferences sharedPreferences, String key, Long value) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");

        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "putOrRemove$lambda$12");
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * A null value removes the key through removePreference instead of storing anything; both
     * paths write with apply.
     */
    public static final void putOrRemoveString(SharedPreferences prefs, String key, String value) {
        Intrinsics.checkNotNullParameter(prefs, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (value == null) {
            removePreference(prefs, key);
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "putOrRemove$lambda$12");
        editor.putString(key, value);
        editor.apply();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
