/*
 * Looks up a file by name in the store and reads its metadata on the IO dispatcher, else null.
 */
package app.cache.media

import kotlinx.coroutines.withContext

class FindFileJob(
    private val store: MediaFileStore,
    private val name: String
) {
    suspend fun run(): MediaFileMetadata? {
        val f = store.findFile(name) ?: return null
        return withContext(store.dispatchers.io()) {
            ReadMetadataJob(store, f).run()
        }
    }
}
