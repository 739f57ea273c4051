/*
 * Logs a read, then bumps the file's read count and sets its last-read time to now; files without
 * metadata are only logged.
 */
package app.cache.media

import java.io.File
import java.util.Date

class SaveMetadataJob(
    private val file: File,
    private val dao: MetadataDao
) {
    suspend fun run() {
        dao.logger.log("MediaFileMetadataManager", CacheLogMessage(file, 1))
        val metadata = dao.getMetadata(file) ?: return
        dao.save(metadata.copy(
            readCount = metadata.readCount + 1,
            lastReadAt = Date()
        ))
    }
}
