/*
 * Sends one consent file request. It serializes the body to JSON, downloads the response into the
 * request's target file, and reads the consent status and CMP type from the response headers. Any
 * failure is handed to ConsentFileRequests.handleError, whose Result is returned.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.network.NetworkResponseHandler
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentStatus
import logging.log

internal class ConsentFileRequest(
    private val request: FileRequest,
    private val url: String,
    private val callback: FileRequest
) {

    suspend fun execute(): Result<ConsentFileResponse> {
        val requestBody = request.bodyBuilder.build()
        val body = jsonObject {
            with(requestBody) { buildBody() }
        }.toString()?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        log("[FileRequest] - Request body size to ${request.path}: ${body.size} bytes.")

        val result = with(request) {
            file.enqueue(
                method, path, body, connectionTimeout = 5000L, readTimeout = 20000L,
                NetworkResponseHandler.SaveToFile(request.target)
            ).mapCatching { fileResult ->
                val consentStatus = fileResult.headers["X-ConsentStatus"]?.firstOrNull()
                // Only the first header value counts; a missing header or an unknown name gives
                // ConsentStatus.Unknown.
                val status = ConsentStatus.values().firstOrNull { it.statusName == consentStatus }
                    ?: ConsentStatus.Unknown

                val consentFormType = fileResult.headers["X-CMP-Type"]?.firstOrNull()
                // Likewise, an absent or unmatched X-CMP-Type, for example no header at all,
                // yields CmpType.None.
                val type = CmpType.values().firstOrNull { it.typeName == consentFormType }
                ConsentFileResponse(status, type ?: CmpType.None)
            }
        }

        return result.fold(
            onSuccess = { response ->
                Result.success(response)
            },
            onFailure = { error ->
                ConsentFileRequests.handleError(url, callback, error)
            }
        )
    }
}
