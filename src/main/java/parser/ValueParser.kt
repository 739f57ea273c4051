/*
 * parseBoolean takes a default alongside the raw value, while parseFloat takes only the value.
 */
package parser

/** Reads typed values from raw parameter values; null when a value does not parse. */
interface ValueParser {
    fun parseFloat(value: Any?): Float?

    fun parseBoolean(value: Any?, default: Boolean): Boolean?
}
