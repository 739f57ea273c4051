/*
 * Keeps media-file metadata in a concurrent map keyed by file path. The map is loaded once, at
 * construction, from a JSON array file, and the whole file is rewritten after each save or real
 * removal.
 */
package app.cache.media

import ad.dispatch.Logger
import java.io.File
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores the metadata of the cached media files, by file path, in one JSON file.
 */
class MetadataDao(
    private val storeFile: File,
    val dispatchers: CacheDispatchers = CacheDispatchers()
) {
    val logger = Log
    private val records = ConcurrentHashMap<String, MediaFileMetadata>()

    init {
        // A missing store starts empty. A malformed one makes the constructor throw, because parse
        // errors are not caught here.
        if (storeFile.isFile) {
            val array = JSONArray(storeFile.readText())
            for (i in 0 until array.length()) {
                val json = array.getJSONObject(i)
                val record = MediaFileMetadata(
                    file = File(json.getString("file")),
                    readCount = json.optInt("readCount"),
                    lastReadAt = Date(json.optLong("lastReadAt")),
                    mimeType = if (json.isNull("mimeType")) null else json.optString("mimeType"),
                    size = json.optLong("size"),
                    slotSize = json.optLong("slotSize"),
                    pingMs = json.optLong("pingMs"),
                    downloadTimeMs = json.optLong("downloadTimeMs")
                )
                // A later entry with the same path replaces an earlier one.
                records[record.file.path] = record
            }
        }
    }

    suspend fun getMetadata(file: File): MediaFileMetadata? = withContext(dispatchers.io()) {
        records[file.path]
    }

    /**
     * Unlike getMetadata, save and remove write the file on the caller's thread.
     */
    fun save(metadata: MediaFileMetadata) {
        records[metadata.file.path] = metadata
        write()
    }

    fun remove(file: File) {
        // The file is rewritten only when a record was really removed.
        if (records.remove(file.path) != null) {
            write()
        }
    }

    /**
     * Synchronized so that two writes cannot interleave on the file. Each write stores a snapshot
     * of the whole map.
     */
    @Synchronized
    private fun write() {
        val array = JSONArray()
        for (record in records.values) {
            array.put(JSONObject()
                .put("file", record.file.path)
                .put("readCount", record.readCount)
                .put("lastReadAt", record.lastReadAt.time)
                .put("mimeType", record.mimeType ?: JSONObject.NULL)
                .put("size", record.size)
                .put("slotSize", record.slotSize)
                .put("pingMs", record.pingMs)
                .put("downloadTimeMs", record.downloadTimeMs))
        }
        // Creates the parent folder first, so the first write succeeds in a new cache directory.
        storeFile.parentFile?.mkdirs()
        storeFile.writeText(array.toString())
    }

    /** Log of the cache's metadata work. */
    object Log {
        fun log(tag: String, message: Any) = Logger.log(tag, message)
    }
}
