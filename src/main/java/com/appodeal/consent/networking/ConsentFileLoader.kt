/*
 * Downloads the consent form file and turns the response into consent information. The request
 * body is built from the update parameters and the cache, the form is saved under the cache
 * directory, and the CMP type in the response picks the result type.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.FormBodyBuilder
import com.appodeal.ads.regulator.usecases.ConsentUseCase
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.NoneConsentInformation
import com.appodeal.consent.UmpConsentInformation
import com.appodeal.consent.cache.ConsentCache
import logging.log
import storage.formDirectory
import java.io.File
import ump.ConsentInfoState

internal class ConsentFileLoader {

    suspend fun fetchConsentFile(params: ConsentUpdateRequestParameters, cache: ConsentCache): Result<ConsentInformation> {
        // Any exception below, including a rethrown request failure or a failed cast, becomes a
        // failed Result instead of escaping.
        return kotlin.runCatching {
            val context = params.getContext()

            val request = FormBodyBuilder(
                context = context,
                parameters = params,
                privacyPreferences = cache
            )

            // The directory must exist before the response is written to form.html inside it.
            context.cacheDir.formDirectory.mkdirs()
            val consentFormFile = File(context.cacheDir.formDirectory, "form.html")

            val response = ConsentFileRequests.load(
                FileRequest(request, consentFormFile.absolutePath)
            ).getOrThrow()
            log("[FileLoader] - Response: $response")

            when (response.type) {
                CmpType.None -> {
                    log("[FileLoader] - None. Status ${response.status}, Consent Form file: ${consentFormFile.absolutePath}")
                    NoneConsentInformation(response.status)
                }
                CmpType.Ump -> {
                    log("[FileLoader] - UMP.")
                    // For UMP the status from the file response is not used; a separate consent
                    // info update is requested instead.
                    UmpConsentInformation(ConsentUseCase().requestConsentInfoUpdate(params) as ConsentInfoState)
                }
            }
        }
    }
}
