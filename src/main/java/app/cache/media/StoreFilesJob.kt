/*
 * Saves files through the store, then either drops metadata for an invalid saved file or records a
 * read for a valid one; the save result is returned unchanged.
 */
package app.cache.media

import app.exec.CommonHelpers
import java.io.File
import kotlinx.coroutines.withContext

class StoreFilesJob(
    private val store: MediaFileStore,
    private val files: List<File>
) {
    suspend fun run(): Result<File> {
        val primary = store.saveFiles(files)
        val f = primary.getOrNull()
        // A failed save skips all metadata work.
        if (f != null) {
            if (!CommonHelpers.isValidFile(f)) {
                store.metadataDao.remove(f)
            } else {
                withContext(store.metadataDao.dispatchers.io()) {
                    SaveMetadataJob(f, store.metadataDao).run()
                }
            }
        }
        return primary
    }
}
