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

    /**
     * Returns null for a missing key, a null value, or any exception, including a stored value
     * that is not a String.
     */
    public static String readString(RegulatorPreferences regulatorPreferences, SharedPreferences sharedPreferences, String str) {
        regulatorPreferences.getClass();
        String str2 = null;
        try {
            if (sharedPreferences.contains(str)) {
                String str3 = sharedPreferences.getString(str, null);
                if (str3 != null) {
                    str2 = str3;
                }
            }
            return str2;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A throw while building is turned into a failure value, which is stored as null. After a bad
     * read, consentJson is null rather than the old value.
     */
    public final void parseFromPreferences(SharedPreferences sharedPreferences) {
        Object obj;
        try {
            obj = JsonObjectBuilderKt.jsonObject(new BuilderAction(this, 1, sharedPreferences));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        this.consentJson = (JSONObject) (obj instanceof Result.Failure ? null : obj);
    }
}
