/*
 * Suspending lookup that takes an untyped argument and may return null.
 */
package ads.rendering

/** Source of the cache parameters sent with an ad request. */
interface CacheParamsSource {
    suspend fun getCacheParams(t: Any): Any?
}
