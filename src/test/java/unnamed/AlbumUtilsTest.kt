/*
 * Checks that AlbumUtils.saveFileToAlbum copies a video into the gallery through MediaStore and
 * returns its path. The copy makes one insert, with video/mp4 and a DCIM folder named after the
 * package, then one update that sets IS_PENDING to 0. An empty path gives null, and a name with
 * two dots still ends in .mp4.
 */
package unnamed

import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumUtilsTest {

    @Test
    fun copiesVideoIntoGalleryThroughMediaStore() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val source = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The shadow resolver records each insert and update, which the assertions read back.
        val resolver = shadowOf(app.contentResolver)

        val path = AlbumUtils.saveFileToAlbum(app, source.absolutePath)!!

        assertTrue(path, path.contains("DCIM/${app.packageName}/") && path.endsWith(".mp4"))
        val values = resolver.insertStatements.single().contentValues
        assertEquals("video/mp4", values.getAsString(MediaStore.Video.Media.MIME_TYPE))
        assertEquals("DCIM/${app.packageName}", values.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        // MediaStore keeps an entry hidden while IS_PENDING is 1, so this update with 0 makes the
        // video visible; single() also checks that there is only one update.
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Video.Media.IS_PENDING))
        assertNull(AlbumUtils.saveFileToAlbum(app, ""))
        // a name with two dots keeps the extension after the last one
        val named = File(app.cacheDir, "clip.final.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertTrue(AlbumUtils.saveFileToAlbum(app, named.absolutePath)!!.endsWith(".mp4"))
    }
}
