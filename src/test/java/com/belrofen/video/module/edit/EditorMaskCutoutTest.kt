/*
 * Drives the editor under Robolectric to check the mask panel and background removal on an image
 * or human layer. Each test builds a layer, opens the editor on a one-scene project that holds the
 * layer and a subtitle, selects the layer on the previewer and picks a sub-tab. It then taps
 * through the panel or preview screen that opens. The assertions read the same LayerEntity object
 * that was passed in, so they expect the editor to change that object in place. The backend rule
 * supplies the login that most tests use, and the @Before hook points routing and the tap guard at
 * this app before each test.
 */
package com.belrofen.video.module.edit

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.adapter.ColorSelectItemHolder
import com.belrofen.video.module.edit.ui.TextConfigFragment
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ex.enableCutout
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.CutOut
import com.belrofen.video.module.edit.ui.edit.MaskTab
import com.belrofen.video.module.edit.ui.edit.PreViewTab
import com.belrofen.video.module.edit.ui.material.MediaPreviewActivity
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.getDefaultSubTabs
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog

/** The mask panel and the background removal of an image layer selected on the editor's board. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorMaskCutoutTest {
    /**
     * Per-test backend. Each test calls login before opening the editor, except the human-layer
     * test, which runs without logging in.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Before
    fun routerOnThisApp() {
        // Runs before every test so that screen routing and tap guarding target the application
        // instance Robolectric creates for that test.
        routerAndTapGuardOnThisApp()
    }

    /**
     * A getter rather than a stored value, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** An uploaded image layer over the file: a red square on a white ground, or the given bytes. */
    private fun image(name: String, bytes: ByteArray? = null): LayerEntity {
        // The file is written under filesDir so the editor can read it by path. The name also
        // becomes the suffix of the fake cloud fileId, which the cutout test checks has changed.
        val file = File(app.filesDir, name)
        // Given bytes, the file holds them verbatim; the failing-cutout test passes plain text
        // here. Otherwise a 40×40 PNG is drawn. TYPE_INT_RGB has no alpha channel, so any
        // transparency read back later must come from the cutout.
        if (bytes != null) file.writeBytes(bytes) else ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).apply {
            // Pixels with x and y both in 10..29 are red, which makes a centred 20×20 square. For
            // example, (20,20) is red and (0,0) is white, and those are the two points the cutout
            // assertions sample.
            for (x in 0 until 40) for (y in 0 until 40) setRGB(x, y, if (x in 10 until 30 && y in 10 until 30) 0xFF0000 else 0xFFFFFF)
        }, "png", file)
        // The media size 40×40 matches the drawn image.
        return LayerEntity(
            LayerTypeEnum.IMAGE.value, resource = ResourceEntity(fileId = "cloud-$name", path = file.path),
            layout = LayoutEntity(0.5f, 0.5f, 0f, 0.5f, 0.5f), media = MediaEntity(40f, 40f, null),
        )
    }

    private fun openEditor(layer: LayerEntity): EditActivity {
        // The subtitle is added next to the given layer, so the scene holds two layers.
        val scene = SceneEntity(layers = mutableListOf(layer)).apply { addTextLayer(LayerTypeEnum.SUBTITLE, "Masks", false) }
        // Must come before buildActivity, which is built from started() once this launch has been
        // queued.
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // More than one previewer child means both layers are on the board, so select() in tap can
        // find the layer.
        idleUntil { editor.binding.previewer.childCount > 1 }
        return editor
    }

    private fun EditActivity.tap(layer: LayerEntity, tab: SubTabContent) {
        // Selection must come before the sub-tab pick, since the tab then works on this selected
        // layer. The tab's index is its position in getDefaultSubTabs().
        binding.previewer.select(layer)
        binding.subTab.getTabAt(getDefaultSubTabs().indexOf(tab))!!.select()
        // Drains posted main-looper work so the panel fragment, or the started activity, exists
        // before the caller looks it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The cell at the position of the list in the mask panel's container, once laid out. */
    private fun Fragment.cell(container: Int, position: Int): RecyclerView.ViewHolder {
        // The container fragment's root view is itself the RecyclerView. The !! fails the test if
        // the fragment isn't attached.
        val list = childFragmentManager.findFragmentById(container)!!.requireView() as RecyclerView
        // Robolectric runs no real layout pass here, so the list is measured and laid out at
        // 320×100 by hand. Without this, no view holders would be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 100)
        // Keeps draining queued work until the holder at this position is bound.
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun theMaskPanelPutsThePickedShapeOnTheLayerOnConfirm() {
        backend.login("13800000161")
        val layer = image("photo.png")
        val editor = openEditor(layer)
        editor.tap(layer, MaskTab)
        val panel = editor.supportFragmentManager.findFragmentByTag("mask")!!
        // the shapes: none, circle, heart, rectangle
        panel.cell(R.id.fragmentShape, 2).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm tap. The three asserts below check what it does: HEART is stored on the
        // layer's mask, the panel is hidden, and the same layer object is still selected.
        panel.requireView().findViewById<View>(R.id.ivCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 2 in the shape list is the heart, following the order listed above.
        assertEquals(MaskEntity.Type.HEART.value, layer.mask?.shape)
        assertTrue(panel.isHidden)
        assertSame(layer, editor.binding.previewer.selectLayer)
    }

    @Test
    fun aHumansMaskTakesTheBackgroundColourPickedInThePanel() {
        // No login and no image file here: a HUMAN layer referenced only by resourceId and sized
        // to the full 1080×1920 project.
        val human = LayerEntity(LayerTypeEnum.HUMAN.value, resource = ResourceEntity(resourceId = "302"),
            layout = LayoutEntity(0.5f, 0.6f, 0f, 0.5f, 0.8f), media = MediaEntity(1080f, 1920f, null))
        val editor = openEditor(human)
        editor.tap(human, MaskTab)
        val panel = editor.supportFragmentManager.findFragmentByTag("mask")!!
        panel.cell(R.id.fragmentShape, 2).itemView.performClick()
        // tvBackground switches the panel to its background-colour list. The cell at position 2
        // there is compared below with colorsFill[2].
        panel.requireView().findViewById<View>(R.id.tvBackground).performClick()
        (panel.cell(R.id.fragmentBackGround, 2) as ColorSelectItemHolder).colorBar.performClick()
        panel.requireView().findViewById<View>(R.id.ivCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MaskEntity.Type.HEART.value, human.mask?.shape)
        // The expected value is the third fill colour string, parsed to an int and then run
        // through TextEntity.toColor, the form in which the mask's bgColor is compared.
        assertEquals(TextEntity.toColor(Color.parseColor(TextConfigFragment.colorsFill[2])), human.mask?.bgColor)
    }

    @Test
    fun theCutoutTabClearsTheBackgroundAndTheLayerTakesTheCutImage() {
        backend.login("13800000162")
        val layer = image("person.png")
        val editor = openEditor(layer)
        // Picking the cutout tab is enough to start background removal; no further tap follows.
        editor.tap(layer, CutOut)
        // The job ends by pointing the resource at a new file. Waiting for the path to lose its
        // original name is therefore the completion signal.
        idleUntil { layer.resource?.path?.endsWith("person.png") == false }
        val cut = ImageIO.read(File(layer.resource!!.path!!))
        // ushr 24 takes the alpha byte. Alpha 0 at the white corner (0,0) means the background was
        // cleared, while the centre (20,20) stays opaque red, 0xFFFF0000.
        assertEquals(0, cut.getRGB(0, 0) ushr 24)
        assertEquals(0xFFFF0000.toInt(), cut.getRGB(20, 20))
        // the cut image went to the cloud in place of the first one, and is not cut again
        assertFalse(layer.resource!!.fileId == "cloud-person.png")
        // Both flags are read on the same layer instance the editor was opened with.
        assertTrue(layer.media!!.hasCutout)
        assertFalse(layer.enableCutout)
    }

    @Test
    fun aCutoutThatFailsOffersARetryAndLeavesTheLayer() {
        backend.login("13800000163")
        // The file holds text, not an image, so decoding fails and the cutout takes its failure
        // path.
        val layer = image("broken.png", "no image".toByteArray())
        val editor = openEditor(layer)
        editor.tap(layer, CutOut)
        // The failure shows up as a CommonDialog, so the wait is on that dialog being shown, not
        // on the layer.
        idleUntil { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        assertEquals(getStr(R.string.str_retry_cutout), (ShadowDialog.getLatestDialog() as CommonDialog).getTitleView().text)
        // The path still ends with the original name and enableCutout stays true, so the layer is
        // unchanged and a retry can still run.
        assertTrue(layer.resource!!.path!!.endsWith("broken.png"))
        assertTrue(layer.enableCutout)
    }

    @Test
    fun thePreviewOfTheLayerCutsItOutAndHandsTheCutImageBack() {
        backend.login("13800000164")
        val layer = image("preview.png")
        val editor = openEditor(layer)
        editor.tap(layer, PreViewTab)
        // The preview tab starts MediaPreviewActivity for a result. Its intent is used both to
        // build that activity and to hand its result back.
        val request = shadowOf(editor).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, request.intent).setup().get()
        // past the tap guard's interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        preview.findViewById<View>(R.id.tvCutout).performClick()
        // The preview finishes itself once its cutout is done, and that is when its result code
        // and intent are in place.
        idleUntil { preview.isFinishing }
        // Robolectric doesn't pass results between activities, so the preview's result is
        // delivered to the editor by hand.
        shadowOf(editor).receiveResult(request.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        idleUntil { layer.resource?.path?.endsWith("preview.png") == false }
        // Alpha 0 at the white corner shows the preview's result was applied as a cut image, just
        // as with the cutout tab.
        assertEquals(0, ImageIO.read(File(layer.resource!!.path!!)).getRGB(0, 0) ushr 24)
        assertTrue(layer.media!!.hasCutout)
    }
}
