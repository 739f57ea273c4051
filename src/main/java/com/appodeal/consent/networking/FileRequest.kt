/*
 * Describes one consent-file request. Method, path and client are the same for every instance;
 * only the body and the target vary.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.FormBodyBuilder

/** The consent-file request: its body, the file the answer is saved to, and where it is sent. */
class FileRequest(
    val bodyBuilder: FormBodyBuilder,
    val target: String
) {
    val method: String = "POST"
    val path: String = "consent"
    val file: FileClient = FileClient
}
