package app.cache.media

import java.io.File
import java.util.Date
import kotlinx.coroutines.withContext

/**
 * The folder of cached media files with their metadata. Saving joins the downloaded parts of a
 * media file, in order, into one file of the folder named after the first part.
 */
class MediaFileStore(
    val directory: File,
    val metadataDao: MetadataDao = MetadataDao(File(directory, "metadata.json")),
    val dispatchers: CacheDispatchers = metadataDao.dispatchers
) {
    fun findFile(name: String): File? = File(directory, name).takeIf { it.isFile }

    suspend fun saveFiles(files: List<File>): Result<File> = withContext(dispatchers.io()) {
        runCatching {
            require(files.isNotEmpty()) { "No files to save" }
            directory.mkdirs()
            val target = File(directory, files.first().name)
            val parts = files.map { it.readBytes() }
            target.outputStream().use { out -> parts.forEach { out.write(it) } }
            if (metadataDao.getMetadata(target) == null) {
                metadataDao.save(DisplayChangeListener(file = target, lastReadAt = Date(), size = target.length()))
            }
            target
        }
    }
}
