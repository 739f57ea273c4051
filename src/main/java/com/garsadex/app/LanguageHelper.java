package com.garsadex.app;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app ships strings for, and the wrapper that gives a context the one picked in
 * MainActivity (preference "app_language" in "garsadex_adb"; none picked means the system's).
 */
public final class LanguageHelper {
    public static final List<SupportedLanguage> SUPPORTED_LANGUAGES = Arrays.asList(
            new SupportedLanguage("en", "English"),
            new SupportedLanguage("es", "Español"));

    private LanguageHelper() {
    }

    /** The context with the picked language's locale, or the context itself when none is picked. */
    public static Context wrap(Context base) {
        String code = base.getSharedPreferences("garsadex_adb", Context.MODE_PRIVATE).getString("app_language", null);
        if (code == null) {
            return base;
        }
        Locale locale = Locale.forLanguageTag(code);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
