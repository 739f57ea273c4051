/*
 * Function0 used to make a lazy value: the role fixed at construction chooses what invoke builds
 * from target, and only role 6 is handled.
 */
package androidx.activity;

import com.appodeal.ads.ext.JsonObjectBuilder;
import com.appodeal.ads.ext.JsonObjectBuilderKt;
import com.appodeal.ads.regulator.shared.RegulatorPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Makes the value of a lazy; role picks which. Role 6 is the IAB consent of a RegulatorPreferences
 * as one JSON object: its consent strings and the parsed IAB preferences.
 */
public final class LazyValueFactory implements Function0<Object> {
    public final Object target;
    public final int role;

    public LazyValueFactory(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public Object invoke() {
        switch (role) {
            case 6: {
                // For role 6 the target must be a RegulatorPreferences, or this cast throws
                // ClassCastException.
                RegulatorPreferences store = (RegulatorPreferences) target;
                // The builder fills one JSON object with five keys read from the store when invoke
                // runs, so a lazy keeps the values current at first access.
                return JsonObjectBuilderKt.jsonObject((Function1<JsonObjectBuilder, Unit>) builder -> {
                    builder.put("consent_string", store.consentString);
                    builder.put("tcf_tc_string", store.gdpr);
                    builder.put("us_privacy", store.usPrivacy);
                    builder.put("apd_privacy_consent", store.apdPrivacyConsent);
                    builder.put("iab", store.consentJson);
                    return Unit.INSTANCE;
                });
            }
            default:
                // Any other role fails at once with the role in its message, e.g. role 2 gives
                // "LazyValueFactory has no role 2".
                throw new IllegalArgumentException("LazyValueFactory has no role " + role);
        }
    }
}
