package app.upload

import java.io.File

/** A media file stored in the cache for a slot of the given size. */
class UploadItem(val file: File, val slotSize: Long)
