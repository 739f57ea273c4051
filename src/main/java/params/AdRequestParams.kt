/*
 * get takes a key and a fallback value, and parser is exposed as an untyped object.
 */
package params

/** Parameters of an ad request, by key, and the parser that reads their values. */
interface AdRequestParams {
    fun get(key: String, default: Any?): Any?

    val parser: Any
}
