/*
 * Sends a consent-file request under a time limit and brings every failure to a
 * ConsentManagerError.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.ConsentManagerError
import logging.log

/** Runs consent-file requests and turns their errors into consent-manager errors. */
object ConsentFileRequests {

    suspend fun load(request: FileRequest): Result<ConsentFileResponse> =
        ConsentFileRequestWithTimeout(request, request).execute()

    fun handleError(url: String, callback: FileRequest, error: Throwable): Result<ConsentFileResponse> {
        log("[FileRequest] - Request to $url for ${callback.target} failed: $error")
        // A TimeoutError or any other manager error passes through unchanged. An IOException, for
        // example, becomes an InternalError carrying its message.
        return Result.failure(error as? ConsentManagerError ?: ConsentManagerError.InternalError(error.message, error))
    }
}
