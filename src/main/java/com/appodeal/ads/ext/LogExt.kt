/*
 * Every line shares one Log tag, so logInternal("Net", "sent") logs "[Net] sent".
 */
package com.appodeal.ads.ext

import android.util.Log

/**
 * Writes one of the SDK's internal debug lines, tagged with the part of the SDK that logs it.
 */
fun logInternal(tag: String, message: String) {
    Log.d("Appodeal", "[$tag] $message")
}
