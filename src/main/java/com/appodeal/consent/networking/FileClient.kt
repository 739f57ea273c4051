/*
 * Sends one HTTP request per call on the IO dispatcher and turns every outcome into a Result.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.network.NetworkResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The HTTP client of the consent-file request. host is the consent server's base URL; the system
 * property "appodeal.consent.host" sets it.
 */
object FileClient {
    /**
     * Read once, when the object loads. A later change to the system property takes effect only if
     * host is assigned again.
     */
    var host: String = System.getProperty("appodeal.consent.host") ?: "http://127.0.0.1:8087"

    /** Sends body to host/path and hands a 2xx answer to handler; any other answer or error is a failure. */
    suspend fun <R> enqueue(
        method: String,
        path: String,
        body: ByteArray,
        connectionTimeout: Long,
        readTimeout: Long,
        handler: NetworkResponseHandler<R>
    ): Result<R> = withContext(Dispatchers.IO) {
        // runCatching catches everything thrown below, including exceptions from the handler, so
        // the caller always gets a Result.
        runCatching {
            val connection = URL("$host/$path").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                // HttpURLConnection takes its timeouts as Int milliseconds, so the Long values are
                // narrowed here.
                connection.connectTimeout = connectionTimeout.toInt()
                connection.readTimeout = readTimeout.toInt()
                connection.setRequestProperty("Content-Type", "application/json")
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
                val code = connection.responseCode
                // For example, 204 passes on to the handler, while 404 or 500 becomes an
                // IOException and so a failure.
                if (code !in 200..299) {
                    throw IOException("HTTP $code from $host/$path")
                }
                handler.handle(connection)
            } finally {
                // Runs on success and on failure, after the handler has read the answer.
                connection.disconnect()
            }
        }
    }
}
