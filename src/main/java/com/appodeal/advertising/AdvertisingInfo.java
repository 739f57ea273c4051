/*
 * Picks the advertising id the SDK reports and publishes the outcome through a state flow.
 * fetchAdvertisingProfile starts AdvertisingInitializer in the background with the application
 * context. The initializer moves state from NotRequested through GoogleAdId to the final state.
 * Each profile writes what it reads in extractParams into its own public fields, which start at
 * the default id with tracking limited. A profile that throws before assigning therefore keeps
 * those defaults. DefaultProfile never fails and is what getDefaultProfile returns.
 */
package com.appodeal.advertising;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The device's advertising profile: which advertising id the SDK may use. The profiles are tried in
 * order; the first one that is enabled and gives its parameters wins, otherwise the default profile
 * (no id, tracking limited) is used. The profile list and the profile methods keep the names that
 * AdvertisingInitializer calls them by.
 */
public final class AdvertisingInfo {

    /**
     * The single shared instance. The constructor is private and every other member is static.
     */
    public static final AdvertisingInfo INSTANCE = new AdvertisingInfo();
    /** The id used when no profile gives one. */
    public static final String DEFAULT_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000";

    /** The profiles, in the order they are tried. */
    public static final List<AdvertisingProfile> profiles = Arrays.asList(new GoogleProfile(), new AmazonProfile());
    /** NotRequested, then GoogleAdId while fetching, then the InitializedState with the chosen profile. */
    public static final MutableStateFlow<AdvertisingState> state = StateFlowKt.MutableStateFlow(AdvertisingPermission.NotRequested);

    private AdvertisingInfo() {
    }

    /** Runs AdvertisingInitializer on an IO scope; the result is published through state. */
    public static void fetchAdvertisingProfile(Context context) {
        // Each call launches a fresh coroutine in a new IO scope that nothing here cancels, so
        // calling twice runs the initializer twice. The coroutine gets the application context,
        // not the caller's.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdvertisingInitializer(context.getApplicationContext(), null));
    }

    /**
     * Ignores context and returns a new instance on each call. Its fields stay at the default id
     * with tracking limited, because its extractParams sets nothing.
     */
    public static AdvertisingProfile getDefaultProfile(Context context) {
        return new DefaultProfile();
    }

    /**
     * One source of an advertising id. extractParams reads the id and the limit-ad-tracking flag and
     * throws when the source cannot give them.
     */
    public abstract static class AdvertisingProfile {

        /**
         * Starts at the default id and limited tracking, so a profile that has not extracted yet,
         * or failed before assigning, reports no id.
         */
        public String id = DEFAULT_ADVERTISING_ID;
        public boolean isLimitAdTrackingEnabled = true;

        public abstract boolean isEnabled(Context context);

        public abstract void extractParams(Context context) throws Exception;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality needs the same concrete class as well as the same id and flag. A
            // GoogleProfile never equals an AmazonProfile, even when they hold the same values.
            if (other == null || other.getClass() != getClass()) {
                return false;
            }
            AdvertisingProfile profile = (AdvertisingProfile) other;
            return isLimitAdTrackingEnabled == profile.isLimitAdTrackingEnabled && Objects.equals(id, profile.id);
        }

        @Override
        public int hashCode() {
            // Hashes the class name together with both fields, matching equals: equal profiles
            // always share a class and both values.
            return Objects.hash(getClass().getName(), id, isLimitAdTrackingEnabled);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "(id=" + id + ", isLimitAdTrackingEnabled=" + isLimitAdTrackingEnabled + ")";
        }
    }

    /** No advertising id; tracking is limited. */
    public static final class DefaultProfile extends AdvertisingProfile {

        @Override
        public boolean isEnabled(Context context) {
            return true;
        }

        @Override
        public void extractParams(Context context) {
        }
    }

    /** The Google advertising id, when the app bundles Google's advertising-id client. */
    public static final class GoogleProfile extends AdvertisingProfile {

        private static final String CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

        @Override
        public boolean isEnabled(Context context) {
            try {
                // Only checks that the client class is on the classpath. Whether Play services can
                // actually answer is found out in extractParams.
                Class.forName(CLIENT);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }

        @Override
        public void extractParams(Context context) throws Exception {
            // Everything goes through reflection, so the app compiles without the client. A
            // missing method or a failure inside the client reaches the caller as an exception,
            // and this profile is then not chosen.
            Method getInfo = Class.forName(CLIENT).getMethod("getAdvertisingIdInfo", Context.class);
            Object info = getInfo.invoke(null, context);
            id = (String) info.getClass().getMethod("getId").invoke(info);
            isLimitAdTrackingEnabled = (Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info);
        }
    }

    /** The Fire OS advertising id, kept in the secure settings on Amazon devices. */
    public static final class AmazonProfile extends AdvertisingProfile {

        @Override
        public boolean isEnabled(Context context) {
            return "Amazon".equals(Build.MANUFACTURER);
        }

        @Override
        public void extractParams(Context context) throws Exception {
            ContentResolver resolver = context.getContentResolver();
            // A missing advertising_id setting comes back as null and is turned into an exception
            // before any field changes.
            String advertisingId = Settings.Secure.getString(resolver, "advertising_id");
            if (advertisingId == null) {
                throw new IllegalStateException("No Amazon advertising id");
            }
            // getInt throws SettingNotFoundException when the key is absent, which leaves both
            // fields at their defaults. Any non-zero value means tracking is limited.
            isLimitAdTrackingEnabled = Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0;
            id = advertisingId;
        }
    }
}
