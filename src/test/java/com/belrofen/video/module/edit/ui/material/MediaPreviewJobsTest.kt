/*
 * Tests the editor's Preview sub tab for a scene's image or video layer. Each test calls
 * previewFromEditor, which logs in, builds the editor on a one-scene project, selects the media
 * layer, opens the sub tab, checks that the preview screen was requested and builds it from that
 * intent. The test then acts on the preview, and receive hands the preview's result code and
 * intent back to the editor as an activity result. The asserts follow the layer object itself: its
 * resource path and file id after a crop or cutout, or its absence from the scene after a delete.
 */
package com.belrofen.video.module.edit.ui.material

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.di.addMediaLayer
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.PreViewTab
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editor's preview of a scene's image or video: crop the image, or delete the material, and the scene follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MediaPreviewJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routerOnThisApp() {
        // Runs before every test, so routing and the tap guard act on this test's application.
        routerAndTapGuardOnThisApp()
    }

    /**
     * Each call rewrites the same cache file with a 200 by 100 PNG, the same width and height
     * passed to addMediaLayer below.
     */
    private fun image() = File(app.cacheDir, "wide.png").apply {
        outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The editor on a scene holding [type] material at [path]; its Preview sub tab tapped with the layer selected. */
    private fun previewFromEditor(type: LayerEntity.LayerTypeEnum, path: String): Triple<EditActivity, LayerEntity, MediaPreviewActivity> {
        backend.login("13800000031")
        val scene = SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "A scene with material", false) }
        // The layer starts with file id file-1, so a different id after a crop shows the crop got
        // an id of its own; the numbers passed match the PNG's 200 by 100 and the project's 1080
        // by 1920.
        val layer = scene.addMediaLayer(type, "", 200, 100, 1080, 1920).apply { resource = ResourceEntity(fileId = "file-1", path = path) }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // Selecting needs the previewer's view holder for this layer, so the wait covers both the
        // scene and that holder.
        idleUntil { editor.projectViewModel.sceneFlow.value != null && editor.binding.previewer.getViewHolder(layer) != null }
        editor.binding.previewer.select(layer)
        // With the layer selected, the sub tab must start MediaPreviewActivity; its own intent
        // builds the preview so it gets the same extras.
        editor.onSelectSubTab(PreViewTab)
        val request = started()
        assertEquals(MediaPreviewActivity::class.java.name, request.component?.className)
        val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, request).setup().get()
        return Triple(editor, layer, preview)
    }

    /** Hands the preview's result back to the editor that asked for it. */
    private fun EditActivity.receive(preview: MediaPreviewActivity) =
        shadowOf(this).receiveResult(preview.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

    @Test
    fun croppingThePreviewedImageUploadsTheCropAndPutsItOnTheLayer() {
        val (editor, layer, preview) = previewFromEditor(LayerEntity.LayerTypeEnum.IMAGE, image().path)
        preview.findViewById<android.view.View>(R.id.tvCrop).performClick()
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started()).setup().get()
        // The crop page's done button is reached by position: the content view's first child, its
        // second child, then that one's second child; any change to the crop layout breaks this
        // lookup.
        val done = ((crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout).getChildAt(1)
        // the crop page decodes the source off the main thread
        idleUntil { done.performClick(); preview.isFinishing }
        // The crop has to end with RESULT_OK before the path is read.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // The crop's output path comes back in the ARG_CROP_PATH extra, and the layer must end up
        // on that path.
        val cropPath = shadowOf(preview).resultIntent.getStringExtra(MediaPreviewActivity.ARG_CROP_PATH)!!

        editor.receive(preview)
        idleUntil { layer.resource?.path == cropPath }
        // A file id other than file-1 shows the layer was not left on the original upload's id.
        assertNotEquals("file-1", layer.resource?.fileId)
    }

    @Test
    fun cuttingOutThePreviewedImagePutsTheCutOutOnTheLayer() {
        val (editor, layer, preview) = previewFromEditor(LayerEntity.LayerTypeEnum.IMAGE, image().path)
        preview.findViewById<android.view.View>(R.id.tvCutout).performClick()
        // The cutout finishes the preview with no further screen to drive.
        idleUntil { preview.isFinishing }
        val result = shadowOf(preview).resultIntent
        assertTrue(result.getBooleanExtra(MediaPreviewActivity.ARG_CUTOUT, false))
        // The flag uses the activity's ARG_CUTOUT constant, while the cutout's path comes back in
        // a plain ARG_PATH extra.
        val cutout = result.getStringExtra("ARG_PATH")!!

        editor.receive(preview)
        idleUntil { layer.resource?.path == cutout }
        // The layer's media must also be flagged as cut out, not only moved to the new file.
        assertEquals(true, layer.media?.hasCutout)
    }

    @Test
    fun deletingThePreviewedVideoTakesItOffTheScene() {
        // 1024 zero bytes make a file exist at the video path; the test only checks the fragment
        // and deletes.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1024)) }
        val (editor, layer, preview) = previewFromEditor(LayerEntity.LayerTypeEnum.VIDEO, video.path)
        // A video layer is shown by a VideoPreviewFragment tagged with its class's simple name.
        assertTrue(preview.supportFragmentManager.findFragmentByTag(VideoPreviewFragment::class.java.simpleName) is VideoPreviewFragment)
        preview.findViewById<android.view.View>(R.id.ivDelete).performClick()
        // Delete finishes the preview at once, so no wait comes before this check.
        assertEquals(true, preview.isFinishing)

        editor.receive(preview)
        // The main looper is idled first so the editor has handled the result before the scene is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.projectViewModel.sceneFlow.value!!.layers.contains(layer))
    }
}
