/*
 * Runs the media-cache step inside runBlocking. Two part files are written to dir and stored
 * through one StoreFilesJob. The result is looked up under the first part's name, its metadata is
 * updated through an UploadItem built from the found file, and it is looked up again, with each
 * result printed.
 */
package example

import app.cache.media.FindFileJob
import app.cache.media.MediaFileStore
import app.cache.media.MediaRequest
import app.cache.media.StoreFilesJob
import app.cache.media.UpdateMetadataJob
import app.upload.UploadItem
import java.io.File
import kotlinx.coroutines.runBlocking

/** The media-cache step of [TasksExample]: stores a media file made of two downloaded parts, finds it, updates its metadata. */
object MediaCacheSteps {
    @JvmStatic
    fun run(dir: File) = runBlocking {
        println("== 4. media cache")
        // Fixed contents: six bytes in the first part and three in the second.
        val part1 = File(dir, "clip.part").apply { writeBytes(byteArrayOf(0x1A, 0x45, 0xDF.toByte(), 0xA3.toByte(), 1, 2)) }
        val part2 = File(dir, "clip.part2").apply { writeBytes(byteArrayOf(3, 4, 5)) }
        val store = MediaFileStore(File(dir, "cache"))
        println("stored: " + StoreFilesJob(store, listOf(part1, part2)).run())
        println("found: " + FindFileJob(store, "clip.part").run())
        // findFile must return the entry stored under "clip.part", or the !! throws. The
        // UploadItem pairs that file with 1024.
        UpdateMetadataJob(store, MediaRequest(null, 9)).run(UploadItem(store.findFile("clip.part")!!, 1024))
        println("updated: " + FindFileJob(store, "clip.part").run())
    }
}
