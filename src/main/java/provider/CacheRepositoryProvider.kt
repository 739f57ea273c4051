package provider

import cache.AdaptiveCacheRepository

/** Gives the cache repository, or null when caching is off. */
typealias CacheRepositoryProvider = () -> AdaptiveCacheRepository?
