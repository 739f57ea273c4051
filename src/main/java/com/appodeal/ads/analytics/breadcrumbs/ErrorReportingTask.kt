/*
 * Runs an error report request built from the client and the throwable as a time-limited block, so
 * a stalled request cannot hold the caller.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ErrorReportRequest
import com.appodeal.ads.ext.logInternal
import com.google.android.gms.internal.appset.MultiRoleClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

internal class ErrorReportingTask(
    private val client: MultiRoleClient,
    private val error: Throwable
) {
    // Reports the error with a 20 second limit; any failure is only logged.
    suspend fun run() {
        try {
            // Passing 20 seconds throws TimeoutCancellationException, which the catch below logs
            // like any other error.
            withTimeout(20_000L, ErrorReportRequest(client, error, null, 5) as suspend CoroutineScope.() -> Unit)
        } catch (t: Throwable) {
            logInternal("SDK", "Error during error reporting: ${t.message}")
        }
    }
}
