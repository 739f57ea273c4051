/*
 * Keeps cached media files in one directory, with their metadata held by a MetadataDao. By default
 * that MetadataDao stores a metadata.json file in the same directory. saveFiles joins downloaded
 * parts into one file on the IO dispatcher and records metadata for it once. findByUrl turns a URL
 * into its file name and reports a cached resource only when both the file and its metadata exist.
 */
package app.cache.media

import ad.dispatch.AdUtils
import cache.AdaptiveCacheRepository
import cache.CachedResource
import java.io.File
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withContext

/**
 * The folder of cached media files with their metadata. Saving joins the downloaded parts of a
 * media file, in order, into one file of the folder named after the first part. A resource
 * downloaded from a URL is kept under the name fileNameOf(url).
 */
class MediaFileStore(
    val directory: File,
    val metadataDao: MetadataDao = MetadataDao(File(directory, "metadata.json")),
    val dispatchers: CacheDispatchers = metadataDao.dispatchers
) : AdaptiveCacheRepository {
    /**
     * Returns null when the name is missing or names a directory.
     */
    fun findFile(name: String): File? = File(directory, name).takeIf { it.isFile }

    suspend fun saveFiles(files: List<File>): Result<File> = withContext(dispatchers.io()) {
        // runCatching turns any failure, including an empty list, into a failed Result instead of
        // throwing.
        runCatching {
            require(files.isNotEmpty()) { "No files to save" }
            directory.mkdirs()
            // All parts are read into memory before the target is opened. A first part that is the
            // target itself is therefore read before it gets truncated.
            val target = File(directory, files.first().name)
            val parts = files.map { it.readBytes() }
            target.outputStream().use { out -> parts.forEach { out.write(it) } }
            // Existing metadata is kept, so its read count survives a re-save. A new file gets its
            // size from the joined length.
            if (metadataDao.getMetadata(target) == null) {
                metadataDao.save(MediaFileMetadata(file = target, lastReadAt = Date(), size = target.length()))
            }
            target
        }
    }

    override suspend fun findByUrl(url: String): List<CachedResource> {
        val file = findFile(fileNameOf(url)) ?: return emptyList()
        val metadata = metadataDao.getMetadata(file) ?: return emptyList()
        return listOf(
            CachedResource(
                size = metadata.size,
                mimeType = metadata.mimeType,
                usageFrequency = metadata.readCount,
                createdAt = Date(file.lastModified()),
                lastUsedAt = metadata.lastReadAt,
                ping = metadata.pingMs.milliseconds,
                downloadTime = metadata.downloadTimeMs.milliseconds
            )
        )
    }

    companion object {
        /** Name of the cached file of a resource URL. */
        @JvmStatic
        fun fileNameOf(url: String): String = AdUtils.md5Base36(url)
    }
}
