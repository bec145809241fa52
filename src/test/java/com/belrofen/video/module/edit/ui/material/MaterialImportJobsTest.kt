/*
 * Drives the editor end to end under Robolectric: a logged-in account opens the editor on a
 * one-scene project, the Import tab is selected and must start the picker screen, and a picked PNG
 * is handed straight to the picker's result listener. The test then waits until the scene holds an
 * image layer on that file's path with a non-empty file id, so the pick has gone through the cloud
 * drive and reached the layer.
 */
package com.belrofen.video.module.edit.ui.material

import android.graphics.Bitmap
import android.os.Looper
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.BottomTabItemBinding
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The editor's Import tab: a picked image goes to the cloud drive and onto the scene as a layer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MaterialImportJobsTest {
    /**
     * Supplies the backend that login talks to.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun anImagePickedFromTheImportTabIsUploadedOntoTheScene() {
        val app = RuntimeEnvironment.getApplication()
        backend.login("13800000061")
        val image = File(app.cacheDir, "photo.png")
        // Writes a real 200 by 100 PNG so the import has a decodable file at a known path, the
        // path the final check matches on.
        image.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The scene starts with a subtitle layer only, so any image layer found at the end came
        // from the import.
        val scene = SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "A scene to fill", false) }
        // started() below reads the intent this call starts, and the editor is built from it.
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // The tabs are only used once the view model has published a scene.
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // past PictureSelector's 600 ms open guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The Import tab is found by its label through each tab's custom view binding, not by
        // index; single() fails the test if no tab, or more than one, carries that label.
        val tabs = editor.binding.mainTab
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .single { BottomTabItemBinding.bind(it.customView!!).tabText.text == getStr(R.string.tab_import) }.select()
        // The picker screen itself is never built; only its start is checked, and its result is
        // handed in below.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started().component?.className)

        // Calls the picker's registered result listener directly with one LocalMedia whose
        // realPath is the PNG, as the picker does after a pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = image.path }))
        // All three must hold on one layer: an image, on the PNG's path, with a non-empty file id.
        idleUntil { editor.projectViewModel.sceneFlow.value!!.layers.any { it.isImage() && it.resource?.path == image.path && !it.resource?.fileId.isNullOrEmpty() } }
    }
}
