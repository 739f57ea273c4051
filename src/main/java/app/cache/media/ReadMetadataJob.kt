/*
 * Reads a file's stored metadata straight from the store's metadata DAO.
 */
package app.cache.media

import java.io.File

class ReadMetadataJob(
    private val store: MediaFileStore,
    private val file: File
) {
    suspend fun run(): MediaFileMetadata? {
        return store.metadataDao.getMetadata(file)
    }
}
