/*
 * Runs the drive client end to end inside a temporary folder. Each test first calls init with that
 * folder, then creates a directory under the product root, uploads into it and reads back the
 * listing. Transfer results come through a registered progress callback, keyed by the custom id
 * passed to upload or download. The map is read straight after each call returns, so the final
 * status must already have been reported by then.
 */
package com.cydalin

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Upload, list and download through the drive client (stand-in drive in a local folder).
 */
@RunWith(RobolectricTestRunner::class)
class DriveApiTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun uploadedFileIsListedAndDownloaded() {
        // init comes before any other drive call; cache and log output both go to the test's
        // temporary folder, which JUnit deletes afterwards.
        CydalinDriveApi.init(1, "app", "1.0", "sn", cacheDir = folder.root.path, logPath = folder.root.path)
        val results = mutableMapOf<String, ProgressInfo>()
        val callback = object : ProgressCallback {
            override fun onProgress(customId: String, progressInfo: ProgressInfo) {
                // Each report overwrites the entry for its id, so only the latest progress per
                // transfer is left for the assertions.
                results[customId] = progressInfo
            }
        }
        CydalinDriveApi.addProgressCallback(callback)
        val root = CydalinDriveApi.getProductRootFileId().data!!.file_id
        val dir = CydalinDriveApi.createDir(root, "videos", "", false).data!!.file_id
        val source = folder.newFile("movie.mp4").apply { writeText("frames") }

        CydalinDriveApi.upload("up", false, UploadInfo(listOf(UploadInfoNode(dir, source.path, emptyList()))))
        assertEquals(TransferStatus.SUCCESS, results["up"]!!.status)
        val listed = CydalinDriveApi.getDirList(dir).data!!
        // The listing shows the upload under its local file name, movie.mp4.
        assertEquals(listOf("movie.mp4"), listed.map { it.name })

        val target = folder.newFolder("down")
        // The download lands in target under the listed name, and the read below compares it with
        // the uploaded text.
        CydalinDriveApi.download("down", false, DownloadInfo(target.path, listed[0].file_id))
        assertEquals(TransferStatus.SUCCESS, results["down"]!!.status)
        assertEquals("frames", target.resolve("movie.mp4").readText())

        // With the callback removed, an upload under a new id leaves no entry in the map, which
        // shows that removal stops delivery.
        CydalinDriveApi.removeProgressCallback(callback)
        CydalinDriveApi.upload("again", false, UploadInfo(listOf(UploadInfoNode(dir, source.path, emptyList()))))
        assertEquals(null, results["again"])
    }

    @Test
    fun crmFileIsSparedOnceTheCrmDirExists() {
        CydalinDriveApi.init(1, "app", "1.0", "sn", cacheDir = folder.root.path, logPath = folder.root.path)
        // Deleting the unknown id "none" still returns ERR_OK.
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.deleteFile("none", false))
        val root = CydalinDriveApi.getProductRootFileId().data!!.file_id
        val crm = CydalinDriveApi.createDir(root, "CRM", "", false).data!!.file_id
        val source = folder.newFile("cached.mp4").apply { writeText("frames") }
        CydalinDriveApi.upload("crm", false, UploadInfo(listOf(UploadInfoNode(crm, source.path, emptyList()))))
        val cached = CydalinDriveApi.getDirList(crm).data!![0].file_id

        // The delete returns ERR_OK, yet the listing below still holds the file, so a file inside
        // the CRM directory is kept.
        assertEquals(ErrorCode.ERR_OK, CydalinDriveApi.deleteFile(cached, false))
        assertEquals(listOf("cached.mp4"), CydalinDriveApi.getDirList(crm).data!!.map { it.name })
    }

    @Test
    fun initWithoutLogPath() {
        // No log path is given here; the check is that init still returns 0.
        assertEquals(0, CydalinDriveApi.init(1, "app", "1.0", "sn", cacheDir = folder.root.path))
    }
}
