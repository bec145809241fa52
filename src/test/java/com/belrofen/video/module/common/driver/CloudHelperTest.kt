/*
 * Uploads a small file as the Export type through CloudHelper and checks that it is the only entry
 * in that type's folder and that the Project type resolves to a different folder. It then
 * downloads the file back by id and compares its id, content and location. A download of an
 * unknown id must throw CloudException with a nonzero code.
 */
package com.belrofen.video.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.base.BaseApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cloud drive as the editor and export use it, through CloudHelper (stand-in drive in a local folder). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CloudHelperTest {

    @Test
    fun uploadedFileLandsInItsTypeFolderAndDownloadsBack() = runBlocking {
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png").apply { writeText("pixels") }

        // upload returns a nullable id, and the !! turns a failed upload into an immediate test
        // failure.
        val fileId = CloudHelper.upload(source.absolutePath, CloudHelper.Type.Export)!!
        val folder = CloudHelper.getProductId(CloudHelper.Type.Export)
        assertEquals(listOf(fileId), CydalinDriveApi.getDirList(folder).data!!.map { it.file_id })
        assertNotEquals(folder, CloudHelper.getProductId(CloudHelper.Type.Project))

        val copy = CloudHelper.download(fileId)
        assertEquals(fileId, copy.fileId)
        assertEquals("pixels", File(copy.filePath).readText())
        // getCloudFile for the id is expected to be the very directory the downloaded copy sits
        // in.
        assertEquals(File(copy.filePath).parent, CloudHelper.getCloudFile(fileId))

        // download is a suspend function, so the lambda wraps it in its own runBlocking to let the
        // exception surface inside assertThrows.
        val missing = assertThrows(CloudException::class.java) { runBlocking { CloudHelper.download("no-such-file") } }
        assertNotEquals(0, missing.code)
    }
}
