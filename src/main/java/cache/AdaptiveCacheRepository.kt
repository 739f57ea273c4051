/*
 * A suspending lookup of cached resources, keyed by the URL they came from.
 */
package cache

/** Cached resources of ad media, found by the URL they were downloaded from. */
interface AdaptiveCacheRepository {
    suspend fun findByUrl(url: String): List<CachedResource>
}
