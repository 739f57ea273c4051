package app.cache.media

import java.io.File
import java.util.Date

/**
 * Metadata of one cached media file: how often and when it was last read, its MIME type, the
 * media size and the size of the slot it was stored for.
 */
data class MediaFileMetadata(
    val file: File,
    val readCount: Int = 0,
    val lastReadAt: Date = Date(),
    val mimeType: String? = null,
    val size: Long = 0L,
    val slotSize: Long = 0L,
    val pingMs: Long = 0L,
    val downloadTimeMs: Long = 0L
)
