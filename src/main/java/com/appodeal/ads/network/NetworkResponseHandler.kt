package com.appodeal.ads.network

import java.io.File
import java.net.HttpURLConnection

/** Turns a successful HTTP answer into a result. */
interface NetworkResponseHandler<R> {
    fun handle(connection: HttpURLConnection): R

    /** Streams the body to the file at target and gives back the answer's headers. */
    class SaveToFile(private val target: String) : NetworkResponseHandler<SaveToFile.Saved> {

        class Saved(val file: File, val headers: Map<String, List<String>>)

        override fun handle(connection: HttpURLConnection): Saved {
            val file = File(target)
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            val headers = connection.headerFields.filterKeys { it != null }
            return Saved(file, headers)
        }
    }
}
