/*
 * Turns a configured color string into an ARGB int, or null.
 */
package util

import android.graphics.Color

/** Color text of the rendering configuration. */
object ColorUtils {
    /** The color of "#RRGGBB"/"#AARRGGBB" or a color name; null when there is none or it does not parse. */
    @JvmStatic
    fun parseColor(color: String?): Int? {
        // Null or empty text returns null without calling the parser.
        if (color.isNullOrEmpty()) return null
        return try {
            // Color.parseColor throws IllegalArgumentException on text it cannot read; the catch
            // turns that into null.
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
