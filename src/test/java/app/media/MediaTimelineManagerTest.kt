/*
 * Checks that a compressed image is looked up by the MD5 of its full path, so two photo.jpg files
 * in different folders don't share one compressed copy.
 */
package app.media

import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.Md5Utils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MediaTimelineManagerTest {

    private fun image(path: String) = MediaResourceInfo().apply { type = 1; this.path = path; name = File(path).name }

    @Test
    fun imagesWithTheSameNameInTwoFoldersKeepTheirOwnCompressedFiles() {
        val first = image("/sdcard/DCIM/Camera/photo.jpg")
        val second = image("/sdcard/Download/photo.jpg")
        // Only the first image gets a compressed file, at getCompressPath of its path's md5; its
        // 16 zero bytes are never read.
        val compressed = File(MediaTimelineManager.getCompressPath(Md5Utils.md5(first.path)))
        compressed.parentFile!!.mkdirs()
        compressed.writeBytes(ByteArray(16))
        val manager = MediaTimelineManager()
        // applyCompressedPath returns whether it found a compressed file and points the info's
        // path at it; the second image keeps its own path.
        assertEquals(true to compressed.path, manager.applyCompressedPath(first) to first.path)
        assertEquals(false to "/sdcard/Download/photo.jpg", manager.applyCompressedPath(second) to second.path)
    }
}
