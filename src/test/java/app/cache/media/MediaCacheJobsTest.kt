/*
 * Runs the media cache jobs against a file store in a temporary directory. StoreFilesJob writes
 * the given parts, FindFileJob looks up metadata by name and counts a read, and UpdateMetadataJob
 * records a media type and a slot size after an upload.
 */
package app.cache.media

import app.upload.UploadItem
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The media cache's jobs: store (and count a read), find, update metadata. */
@RunWith(RobolectricTestRunner::class)
class MediaCacheJobsTest {
    private val dir = Files.createTempDirectory("media").toFile()
    private val store = MediaFileStore(File(dir, "cache"))

    /**
     * Writes the listed byte values to a file of that name in the test directory.
     */
    private fun part(name: String, vararg bytes: Int) = File(dir, name).apply { writeBytes(ByteArray(bytes.size) { bytes[it].toByte() }) }

    @Test
    fun storedFileIsFoundWithOneReadCounted() = runBlocking {
        StoreFilesJob(store, listOf(part("a", 1, 2), part("a2", 3))).run()
        val metadata = FindFileJob(store, "a").run()!!
        assertEquals(1, metadata.readCount)
        // The size of 3 is the two parts' 2 and 1 bytes together.
        assertEquals(3L, metadata.size)
        assertNull(FindFileJob(store, "missing").run())
    }

    @Test
    fun emptyFileLosesItsMetadata() = runBlocking {
        StoreFilesJob(store, listOf(part("e"))).run()
        // A zero-byte file is left without metadata, so it cannot be found.
        assertNull(FindFileJob(store, "e").run())
    }

    @Test
    fun updateKeepsAMediaTypeElseTakesTheRequestsElseSniffs() = runBlocking {
        val file = StoreFilesJob(store, listOf(part("p", 0x89, 0x50, 0x4E, 0x47, 0x0D))).run().getOrThrow()
        suspend fun update(mime: String?) = UpdateMetadataJob(store, MediaRequest(mime, 5)).run(UploadItem(file, 64))
        update("text/plain")
        // The request's text/plain does not replace the image/png already recorded for this
        // content.
        assertEquals("image/png", FindFileJob(store, "p").run()!!.mimeType)
        update("video/mp4")
        assertEquals("image/png", FindFileJob(store, "p").run()!!.mimeType)
        // Clears the stored media type so the next update has none to keep.
        store.metadataDao.save(store.metadataDao.getMetadata(file)!!.copy(mimeType = null))
        update("video/mp4")
        val metadata = FindFileJob(store, "p").run()!!
        assertEquals("video/mp4", metadata.mimeType)
        // The slot size comes from the UploadItem, not from the file's 5 bytes.
        assertEquals(64L, metadata.slotSize)
    }
}
