/*
 * Refreshes a file's stored metadata after upload: size comes from the request info, slot size
 * from the upload item, and the MIME type is kept, replaced or sniffed from the file's first
 * bytes, preferring video or image types.
 */
package app.cache.media

import app.upload.UploadItem
import app.view.ViewUtils
import java.io.File

class UpdateMetadataJob(
    private val store: MediaFileStore,
    private val info: MediaRequest
) {
    suspend fun run(request: UploadItem) {
        // With no stored metadata for the file nothing is saved.
        val metadata = store.metadataDao.getMetadata(request.file) ?: return

        // Precedence: a stored video or image type wins, then the request's video or image type,
        // else sniffing; e.g. stored application/octet-stream with request image/png gives
        // image/png.
        val keepType = isVideoOrImage(metadata.mimeType)
        val newMime = if (keepType) {
            metadata.mimeType
        } else {
            if (isVideoOrImage(info.mimeType)) {
                info.mimeType
            } else {
                sniffMime(request.file)
            }
        }

        store.metadataDao.save(metadata.copy(
            mimeType = newMime,
            size = info.size,
            slotSize = request.slotSize
        ))
    }

    private fun isVideoOrImage(mime: String?): Boolean {
        val prefix = typeOf(mime)
        return prefix == "video" || prefix == "image"
    }

    // Guesses the MIME type from the file's leading magic bytes.
    private fun sniffMime(file: File): String {
        val header = ByteArray(16)
        var n = -1
        try {
            n = file.inputStream().use { stream ->
                stream.read(header)
            }
        } catch (e: Exception) { }
        // An empty file, a failed open or read (n stays -1), or fewer than four bytes read yields
        // application/octet-stream.
        if (n < 4) return "application/octet-stream"
        // Trims to the bytes actually read so prefix checks never see unread zero padding.
        val data = if (n < 16) header.copyOf(n) else header

        // Branches are tried in order and the first match wins.
        return when {
            ViewUtils.startsWithBytes(data, 0xFF, 0xD8, 0xFF) -> "image/jpeg"
            ViewUtils.startsWithBytes(data, 0x89, 0x50, 0x4E, 0x47) -> "image/png"
            ViewUtils.startsWithBytes(data, 0x47, 0x49, 0x46) -> "image/gif"
            ViewUtils.startsWithBytes(data, 0x52, 0x49, 0x46, 0x46) && ViewUtils.matchesBytesAtOffset8(data, 0x57, 0x45, 0x42, 0x50) -> "image/webp"
            ViewUtils.startsWithBytes(data, 0x00, 0x00, 0x00, 0x18, 0x66, 0x74, 0x79, 0x70, 0x6D, 0x70, 0x34) ||
            ViewUtils.startsWithBytes(data, 0x00, 0x00, 0x00, 0x20, 0x66, 0x74, 0x79, 0x70, 0x6D, 0x70, 0x34) -> "video/mp4"
            ViewUtils.startsWithBytes(data, 0x1A, 0x45, 0xDF, 0xA3) -> "video/webm"
            ViewUtils.startsWithBytes(data, 0x52, 0x49, 0x46, 0x46) && ViewUtils.matchesBytesAtOffset8(data, 0x41, 0x56, 0x49, 0x20) -> "video/avi"
            ViewUtils.startsWithBytes(data, 0x49, 0x44, 0x33) ||
            ViewUtils.startsWithBytes(data, 0xFF, 0xFB) ||
            ViewUtils.startsWithBytes(data, 0xFF, 0xF3) -> "audio/mpeg"
            ViewUtils.startsWithBytes(data, 0x25, 0x50, 0x44, 0x46) -> "application/pdf"
            ViewUtils.startsWithBytes(data, 0x50, 0x4B, 0x03, 0x04) ||
            ViewUtils.startsWithBytes(data, 0x50, 0x4B, 0x05, 0x06) ||
            ViewUtils.startsWithBytes(data, 0x50, 0x4B, 0x07, 0x08) -> "application/zip"
            else -> "application/octet-stream"
        }
    }

}

/**
 * Returns the text before the first slash, e.g. "video/mp4" gives "video"; null input or a string
 * with no slash gives null.
 */
private fun typeOf(mime: String?): String? {
    if (mime == null) return null
    val idx = mime.indexOf('/')
    return if (idx != -1) mime.substring(0, idx) else null
}
