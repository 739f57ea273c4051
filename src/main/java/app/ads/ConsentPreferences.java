/*
 * Opens the app-private SharedPreferences file named consent_info once, at construction, and
 * exposes it. Every holder of this object therefore reads and writes the same stored consent
 * state.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent SDK's stored state: its preferences file, holding the consent status and the
 * privacy-options requirement.
 */
public final class ConsentPreferences {
    public static final String PREFERENCES_NAME = "consent_info";

    public final SharedPreferences preferences;

    public ConsentPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
