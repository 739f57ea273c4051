/*
 * Collects non-null pairs into one JSONObject, which jsonObject returns after running the caller's
 * block.
 */
package com.appodeal.ads.ext

import org.json.JSONObject

/** Receiver of the jsonObject { } block: each put adds one key, a null value leaves the key out. */
class JsonObjectBuilder {
    val json = JSONObject()

    fun put(key: String, value: Any?) {
        // A repeated key overwrites the earlier value, since JSONObject.put replaces it.
        if (value != null) {
            json.put(key, value)
        }
    }
}

/** Builds a JSONObject by running the block on a fresh builder. */
fun jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject = JsonObjectBuilder().apply(block).json
