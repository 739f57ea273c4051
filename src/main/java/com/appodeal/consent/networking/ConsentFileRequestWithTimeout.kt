/*
 * Caps a consent file request at 20 seconds overall. The inner Result is non-null, so a null from
 * withTimeoutOrNull means the timeout fired, which becomes a TimeoutError passed to handleError.
 */
package com.appodeal.consent.networking

import com.appodeal.consent.ConsentManagerError
import kotlinx.coroutines.withTimeoutOrNull

class ConsentFileRequestWithTimeout(
    private val request: FileRequest,
    private val callback: FileRequest
) {

    suspend fun execute(): Result<ConsentFileResponse> {
        val url = "${request.file.host}/${callback.path}"
        return withTimeoutOrNull(timeMillis = 20_000L) {
            ConsentFileRequest(request, url, callback).execute()
        } ?: ConsentFileRequests.handleError(
            url, callback, ConsentManagerError.TimeoutError(
                "[FileRequest] - Request timeout: 20000. $url",
            )
        )
    }
}
