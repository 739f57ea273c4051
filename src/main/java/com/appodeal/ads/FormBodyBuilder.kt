/*
 * build takes a snapshot of the app, device and consent inputs into a FormBody at the moment it is
 * called. FormBody.buildBody then writes those values into a JsonObjectBuilder.
 */
package com.appodeal.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.nativead.BuilderAction
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.ConsentCache
import java.util.Locale

/** Collects what the consent-file request tells the consent server: app, device, under-age tag and stored IAB consent. */
class FormBodyBuilder(
    private val context: Context,
    private val parameters: ConsentUpdateRequestParameters,
    private val privacyPreferences: ConsentCache
) {
    /**
     * The locale comes out as a BCP 47 tag such as en-US, and SDK_INT gives the platform API level
     * as a number.
     */
    fun build(): FormBody = FormBody(
        packageName = context.packageName,
        osVersion = Build.VERSION.SDK_INT,
        model = Build.MODEL,
        locale = Locale.getDefault().toLanguageTag(),
        tagForUnderAgeOfConsent = parameters.tagForUnderAgeOfConsent,
        consentPreferences = privacyPreferences.consentPreferences
    )

    /** The values of one request; buildBody writes them into the JSON body. */
    class FormBody(
        val packageName: String,
        val osVersion: Int,
        val model: String,
        val locale: String,
        val tagForUnderAgeOfConsent: Boolean?,
        val consentPreferences: SharedPreferences?
    ) {
        // This is an extension member, so it needs the FormBody in scope and a JsonObjectBuilder
        // as its receiver.
        fun JsonObjectBuilder.buildBody() {
            put("package", packageName)
            put("os_version", osVersion)
            put("model", model)
            put("locale", locale)
            // A null tag is passed to put unchanged.
            put("tag_for_under_age_of_consent", tagForUnderAgeOfConsent)
            // The consent object is always written, and it stays empty when there are no
            // preferences.
            val consent = JsonObjectBuilder()
            consentPreferences?.let { BuilderAction(null, 1, it).invoke(consent) }
            put("consent", consent.json)
        }
    }
}
