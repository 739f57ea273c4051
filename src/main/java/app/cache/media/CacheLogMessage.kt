/*
 * Log message built only when it is called. Kind 1 gives a read message and any other kind a plain
 * one; both include the file path.
 */
package app.cache.media

import java.io.File

/** Log message about a cached file; kind 1: the file is read. */
class CacheLogMessage(val file: File, val kind: Int) : () -> String {
    override fun invoke(): String = if (kind == 1) "Read media file: ${file.path}" else "Media file: ${file.path}"

    override fun toString(): String = invoke()
}
