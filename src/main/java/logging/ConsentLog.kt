/*
 * A top-level function that writes the message at debug level under the ConsentManager tag.
 */
package logging

import android.util.Log

/** Debug log of the consent manager. */
fun log(message: String) {
    Log.d("ConsentManager", message)
}
