/*
 * A JSON-building block written as a Function1, so Java code can pass it wherever a
 * JsonObjectBuilder receiver lambda is expected, such as jsonObject. invoke switches on role. Role
 * 1 reads the SharedPreferences passed as argument and copies the entries whose keys pass the
 * consent-key test into the builder.
 */
package com.appodeal.ads.nativead;

import android.content.SharedPreferences;

import com.appodeal.ads.ext.JsonObjectBuilder;
import com.appodeal.consent.cache.PrivacyConsentVersion;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A block run on a JsonObjectBuilder; role picks the block. Role 1 puts every IAB consent
 * preference (the keys and key prefixes of PrivacyConsentVersion) with its value.
 */
public final class BuilderAction implements Function1<JsonObjectBuilder, Unit> {
    public final Object target;
    public final int role;
    public final Object argument;

    public BuilderAction(Object target, int role, Object argument) {
        this.target = target;
        this.role = role;
        this.argument = argument;
    }

    @Override
    public Unit invoke(JsonObjectBuilder builder) {
        switch (role) {
            case 1: {
                SharedPreferences preferences = (SharedPreferences) argument;
                // getAll returns every stored entry; keys that PrivacyConsentVersion.isConsentKey
                // rejects are skipped.
                for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                    if (PrivacyConsentVersion.isConsentKey(entry.getKey())) {
                        // Values keep their stored type, such as String, Integer or Boolean, and a
                        // null value is dropped by JsonObjectBuilder.put.
                        builder.put(entry.getKey(), entry.getValue());
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Any role other than 1, for example 2, throws instead of producing an empty
                // object.
                throw new IllegalArgumentException("BuilderAction has no role " + role);
        }
    }
}
