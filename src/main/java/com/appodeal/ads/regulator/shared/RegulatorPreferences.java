/*
 * Caches several string fields and a JSON object built from SharedPreferences. readString fetches
 * single values defensively, and parseFromPreferences rebuilds consentJson through a
 * BuilderAction. A lazily built value and an atomic initialized flag sit alongside these fields.
 */
package com.appodeal.ads.regulator.shared;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

import android.content.SharedPreferences;

import com.appodeal.ads.ext.JsonObjectBuilderKt;
import com.appodeal.ads.nativead.BuilderAction;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import androidx.activity.LazyValueFactory;

public final class RegulatorPreferences {

    public String consentString;
    public JSONObject consentJson;
    public String gdpr;
    public String apdPrivacyConsent;
    public String usPrivacy;
    public final Lazy jsonLazy = LazyKt.lazy(new LazyValueFactory(this, 6));
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public static String readString(RegulatorPreferences regulatorPreferences, SharedPreferences sharedPreferences, String key) {
        regulatorPreferences.getClass();
        String value = null;
        try {
            // Returns null when the key is absent, when its stored value is null, or when reading
            // throws, such as a ClassCastException for a non-string value.
            if (sharedPreferences.contains(key)) {
                String stored = sharedPreferences.getString(key, null);
                if (stored != null) {
                    value = stored;
                }
            }
            return value;
        } catch (Exception unused) {
            return null;
        }
    }

    public final void parseFromPreferences(SharedPreferences sharedPreferences) {
        Object json;
        try {
            json = JsonObjectBuilderKt.jsonObject(new BuilderAction(this, 1, sharedPreferences));
        } catch (Throwable th) {
            json = ResultKt.createFailure(th);
        }
        // A thrown error becomes a Result failure, which maps to null. A failed build therefore
        // clears consentJson rather than keeping the previous object.
        this.consentJson = (JSONObject) (json instanceof Result.Failure ? null : json);
    }
}
