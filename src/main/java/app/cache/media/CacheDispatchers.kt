/*
 * Returns Dispatchers.IO, the context the cache's file reads and writes switch to.
 */
package app.cache.media

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Where the media cache does its file work. */
class CacheDispatchers {
    fun io(): CoroutineContext = Dispatchers.IO
}
