/*
 * Static helpers for the ad code: thread hand-off through a main-thread handler and a background
 * handler thread, quiet closing and flushing of streams, value conversion, hashing and hex
 * formatting. It also holds context, permission and version lookups. The handlers and hex table
 * are created once when the class loads, and most helpers log failures and return null or false
 * instead of throwing.
 */
package ad.dispatch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import app.view.ViewUtils;

import io.bidmachine.SimpleContextProvider;

import java.io.Closeable;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import lazy.LazyValue;

import org.json.JSONObject;

public abstract class AdUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Indexed by a 4-bit value from 0 to 15 in toHexString.
     */
    public static final char[] HEX_UPPER;

    public static String cachedAgent;
    public static String cachedVersionName;
    /**
     * Bound to the dedicated thread started in the static block, so tasks posted here run one at a
     * time in posting order.
     */
    public static final Handler backgroundHandler;

    public static final LazyValue sharedLazy;

    static {
        "0123456789abcdef".toCharArray();
        HEX_UPPER = "0123456789ABCDEF".toCharArray();

        // The thread is started before its looper is read, so getLooper returns the looper of a
        // running thread.
        HandlerThread handlerThread = new HandlerThread("BackgroundHandlerThread");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());

        // Wraps dispatcher type 1, whose get returns the current calendar year.
        sharedLazy = new LazyValue(new AdTaskDispatcher(1));
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static Float toFloat(Object obj) {
        if (obj == null) {
            return null;
        }
        // Numbers convert directly and anything else goes through toString, so "1.5" gives 1.5f
        // while "abc" or an empty string gives null.
        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }
        String value = obj.toString();
        try {
            if (!TextUtils.isEmpty(value)) {
                return Float.parseFloat(value);
            }
        } catch (Throwable th) {

        }
        return null;
    }

    public static Context getActivityContext(Context context, View displayedAdView) {
        // Tries sources in this order: the Activity resolved from the context, then the context of
        // the ad view's content root, then the ad view's own context, and last the given context.
        Activity activity = new SimpleContextProvider(context).getActivity();
        if (activity != null) {
            return activity;
        }
        if (displayedAdView != null) {
            View contentView = ViewUtils.findContentRoot(displayedAdView);
            if (contentView != null) {
                return contentView.getContext();
            }
            return displayedAdView.getContext();
        }
        return context;
    }

    public static void flushQuietly(OutputStream outputStream) {
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static String md5Base36(String str) {
        byte[] data = null;
        byte[] bytes = str.getBytes();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            data = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.logError(e);
        }
        // The 16-byte digest is read as a signed two's-complement number, made non-negative with
        // abs and written in base 36 (Character.MAX_RADIX), so leading zeros drop and the length
        // varies.
        return new BigInteger(data).abs().toString(Character.MAX_RADIX);
    }

    public static String getAppVersion(Context context) {
        // Caches the version name after the first non-null lookup; while it stays null, each call
        // queries the package manager again.
        if (cachedVersionName == null) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (name != null) {
                    cachedVersionName = name;
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        return cachedVersionName;
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        // Without ACCESS_NETWORK_STATE, logs the warning from dispatcher type 0 and returns null
        // instead of requesting the service.
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            Logger.logMessage(new AdTaskDispatcher(0));
            return null;
        }
        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable th) {
            Logger.logError(th);
            return null;
        }
    }

    public static Size getScreenSize(Context context) {
        DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(context);
        return new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static boolean hasPermission(Context context, String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result, or an exception, counts as
            // not granted.
            return context.checkPermission(type, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void runOnBackground(Runnable runnable) {
        // On the background thread the runnable runs at once; otherwise it is queued, so callers
        // cannot count on it having run when this returns.
        if (Looper.myLooper() == AdUtils.backgroundHandler.getLooper()) {
            runnable.run();
        } else {
            AdUtils.backgroundHandler.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        Looper main = Looper.myLooper();
        Looper main2 = Looper.getMainLooper();
        if (main == main2) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static Object firstNonNull(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        return obj2 != null ? obj2 : null;
    }

    public static HashMap jsonToMap(JSONObject json) {
        HashMap hashMap = new HashMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt gives null for absent keys, which are skipped; nested objects and
            // JSONObject.NULL are stored as their toString text.
            Object opt = json.opt(key);
            if (opt != null) {
                hashMap.put(key, opt.toString());
            }
        }
        return hashMap;
    }

    // upper-case hex pairs separated by ':'
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        // Each byte takes two hex chars plus a separator, less one because the last pair has none:
        // 2 bytes need 5 chars.
        char[] chars = new char[(bytes.length * 3) - 1];
        int index = 0;
        for (byte b : bytes) {
            // Masking maps a signed byte into 0 to 255, so -1 becomes 255 and prints as FF; the
            // array {0x0A, -1} gives "0A:FF".
            int unsigned = b & 255;
            chars[index] = HEX_UPPER[unsigned >>> 4];
            chars[index + 1] = HEX_UPPER[unsigned & 0xf];
            index += 3;
            // The separator after the last pair would land past the end, so it is written only
            // while its position is inside the array.
            if (index < chars.length) {
                chars[index - 1] = ':';
            }
        }
        return new String(chars);
    }


}
