/*
 * Tests the editor's per-layer menu and board gestures against the backend rule's stub. Each test
 * builds one scene from material layers pointing at files in the stub data set, adds a subtitle on
 * top, and opens the scene through the editor route. It then selects a layer and taps the sub tab
 * found at that tab's index in `getDefaultSubTabs`. Layer objects are kept by reference and
 * checked in place afterwards. Replies from the picture selector, UCrop and the trim screen are
 * fed back by hand, and taps and pinches are sent as synthesised `MotionEvent`s.
 */
package com.belrofen.video.module.edit

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CompoundButton
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.LayoutEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.AdjustTab
import com.belrofen.video.module.edit.ui.edit.CropTab
import com.belrofen.video.module.edit.ui.edit.MoveBackMost
import com.belrofen.video.module.edit.ui.edit.MoveBackTab
import com.belrofen.video.module.edit.ui.edit.MoveForeHand
import com.belrofen.video.module.edit.ui.edit.MoveFrontTab
import com.belrofen.video.module.edit.ui.edit.Remove
import com.belrofen.video.module.edit.ui.edit.ReplaceTab
import com.belrofen.video.module.edit.ui.edit.RetryTab
import com.belrofen.video.module.edit.ui.edit.SubTabContent
import com.belrofen.video.module.edit.ui.edit.VolumeTab
import com.belrofen.video.module.edit.ui.edit.getDefaultSubTabs
import com.belrofen.video.module.edit.ui.edit.volume.VolumeSetFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.media.MediaMetadataRetriever
import android.view.View
import com.belrofen.video.module.common.project.TrimInfo
import com.belrofen.video.module.common.ui.VideoTrimSelectorActivity
import com.belrofen.video.module.edit.ex.getTtsDurationMs
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The layer menu of the editor: a layer selected on the board is moved through the order, removed, and a video's sound set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorLayerJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
    }

    /** A material layer as an upload leaves it: a local copy of a data set file and its cloud id. */
    private fun material(type: LayerTypeEnum, file: String, fileId: String? = "cloud-$file") = LayerEntity(
        type.value,
        resource = ResourceEntity(fileId = fileId, path = File("stubs/server/data/media/$file").absolutePath),
        layout = LayoutEntity(0.5f, 0.5f, 0f, 0.5f, 0.5f),
        media = MediaEntity(64f, 64f, null),
    )

    private fun openEditor(vararg layers: LayerEntity): EditActivity {
        // The subtitle is added after the given layers, so it ends up last in the list, on top of
        // them.
        val scene = SceneEntity(layers = layers.toMutableList()).apply { addTextLayer(LayerTypeEnum.SUBTITLE, "Layers", false) }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // The board needs one view per given layer plus the subtitle's, so the wait lasts until
        // all of them are drawn.
        idleUntil { editor.binding.previewer.childCount > layers.size }
        return editor
    }

    /** Selects the layer on the board and taps a tab of the menu that the selection opens. */
    private fun EditActivity.tap(layer: LayerEntity, tab: SubTabContent) {
        binding.previewer.select(layer)
        // The tab's position is its index in `getDefaultSubTabs`; a tab missing from that list
        // gives -1, and then `getTabAt`'s `!!` fails.
        binding.subTab.getTabAt(getDefaultSubTabs().indexOf(tab))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOrderTabsMoveTheLayerBelowTheSubtitleAndRemoveTakesItOff() {
        // These are three image layers of one file, with cloud ids "cloud-0" to "cloud-2".
        val (a, b, c) = List(3) { material(LayerTypeEnum.IMAGE, "cover.png", "cloud-$it") }
        val editor = openEditor(a, b, c)
        val layers = editor.projectViewModel.sceneFlow.value!!.layers
        // Layers are matched by identity (`===`) to the letters a, b and c, and the subtitle is
        // shown as "sub".
        fun order() = layers.map { if (it.isSubTitle()) "sub" else "abc"[listOf(a, b, c).indexOfFirst { l -> l === it }].toString() }

        // Starting from [a, b, c, sub], moving a to the front takes it one step up: [b, a, c,
        // sub].
        editor.tap(a, MoveFrontTab)
        assertEquals(listOf("b", "a", "c", "sub"), order())
        // Moving a forward takes it to the top of the materials, still below the subtitle: [b, c,
        // a, sub].
        editor.tap(a, MoveForeHand)
        assertEquals(listOf("b", "c", "a", "sub"), order())
        // the subtitle stays on top
        editor.tap(a, MoveFrontTab)
        assertEquals(listOf("b", "c", "a", "sub"), order())
        // Moving a back and then to the very back gives [b, a, c, sub] and then [a, b, c, sub].
        editor.tap(a, MoveBackTab)
        assertEquals(listOf("b", "a", "c", "sub"), order())
        editor.tap(a, MoveBackMost)
        assertEquals(listOf("a", "b", "c", "sub"), order())
        // the board draws the layers in the scene's order and keeps the moved one selected
        assertSame(a, editor.binding.previewer.selectLayer)

        // The view count is taken before removal so the test can check that exactly one view
        // leaves the board.
        val views = editor.binding.previewer.childCount
        editor.tap(b, Remove)
        assertEquals(listOf("a", "c", "sub"), order())
        assertEquals(views - 1, editor.binding.previewer.childCount)
        // Removing the selected layer clears the selection.
        assertNull(editor.binding.previewer.selectLayer)
    }

    @Test
    fun theVolumeTabSwitchesTheSoundOfAnUploadedVideo() {
        val video = material(LayerTypeEnum.VIDEO, "preview.mp4")
        val pending = material(LayerTypeEnum.VIDEO, "preview.mp4", fileId = null)
        val editor = openEditor(video, pending)

        // the tab stays off until the video is in the cloud
        editor.tap(pending, VolumeTab)
        // The volume panel is looked up by its class's simple name as the tag.
        val tag = VolumeSetFragment::class.java.simpleName
        assertNull(editor.supportFragmentManager.findFragmentByTag(tag))

        editor.tap(video, VolumeTab)
        val panel = editor.supportFragmentManager.findFragmentByTag(tag)!!
        val sound = panel.requireView().findViewById<CompoundButton>(R.id.cbVolume)
        // An uploaded video starts muted. One click unmutes it and leaves the other, pending video
        // untouched.
        assertFalse(sound.isChecked)
        sound.performClick()
        assertFalse(video.media!!.mute)
        assertTrue(pending.media!!.mute)
    }

    @Test
    fun theReplaceAndCropTabsPutTheNewPictureOnTheLayer() {
        backend.login("13800000171")
        val layer = material(LayerTypeEnum.IMAGE, "cover.png")
        val editor = openEditor(layer)
        // past the picker's open guard, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.tap(layer, ReplaceTab)
        // The replace tab opens the gallery picker.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started().component?.className)
        // the gallery hands back the picked file
        val picked = File("stubs/server/data/media/avatar.png").copyTo(File(RuntimeEnvironment.getApplication().filesDir, "picked.png"))
        // The selector's result listener is called directly with the copied file, as the gallery
        // would call it on a pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = picked.path }))
        idleUntil { layer.resource?.path == picked.path }
        assertTrue(layer.replace)
        // The new picture drops the old cloud id.
        assertFalse(layer.resource!!.fileId == "cloud-cover.png")

        editor.tap(layer, CropTab)
        val request = shadowOf(editor).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        // The button clicked below is the second child of the second child of UCrop's root layout.
        val done = (crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout
        val target = UCrop.getOutput(request.intent)!!.path
        // The click is repeated on every poll until the layer's path equals UCrop's output path.
        idleUntil {
            done.getChildAt(1).performClick()
            layer.resource?.path == target
        }
        assertTrue(File(target!!).isFile)
    }

    @Test
    fun theAdjustTabTrimsTheVideoToTheLengthOfTheScenesSpeech() {
        val video = material(LayerTypeEnum.VIDEO, "preview.mp4")
        // The shadow reports a duration of 60,000 ms, which is 60 s, for the video's file.
        ShadowMediaMetadataRetriever.addMetadata(video.resource!!.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        val editor = openEditor(video)
        editor.tap(video, AdjustTab)
        val request = shadowOf(editor).nextStartedActivityForResult
        val trim = Robolectric.buildActivity(VideoTrimSelectorActivity::class.java, request.intent).setup().get()
        // past the tap guard's interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        trim.findViewById<View>(R.id.iv_apply).performClick()
        // The trim screen's result is delivered to the editor by hand, with the request's intent
        // and the screen's result code and data.
        shadowOf(editor).receiveResult(request.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        val speech = editor.projectViewModel.sceneFlow.value!!.getTtsDurationMs()
        // The speech has to be positive and shorter than the 60 s video for the trim to take
        // effect.
        assertTrue(speech in 1..59_999)
        // The trim runs from 0 to the speech length in seconds; for example, 3,200 ms gives
        // `TrimInfo(0f, 3.2f)`.
        assertEquals(TrimInfo(0f, speech / 1000f), video.media!!.trim)
    }

    @Test
    fun theRetryTabUploadsAMaterialWhoseUploadFailed() {
        backend.login("13800000172")
        // A layer in state 2 with no cloud id is the failed upload; after the retry, state 0 and a
        // file id are expected.
        val failed = material(LayerTypeEnum.IMAGE, "cover.png", fileId = null).apply { state = 2 }
        val editor = openEditor(failed)
        editor.tap(failed, RetryTab)
        idleUntil { failed.state == 0 }
        assertFalse(failed.resource?.fileId.isNullOrEmpty())
    }

    @Test
    fun aFingersTapOnALayerInThePreviewSelectsIt() {
        val editor = openEditor(material(LayerTypeEnum.IMAGE, "cover.png"))
        shadowOf(Looper.getMainLooper()).idle()
        val subtitle = editor.projectViewModel.sceneFlow.value!!.layers.single { it.isSubTitle() }
        // the centre of the subtitle as the board shows it, in the window; the tap goes through whatever lies over the board
        val view = editor.binding.previewer.getViewHolder(subtitle)!!.itemView
        // The view's centre is mapped through its transform matrix, so scaling or rotation on the
        // board is taken into account.
        val centre = floatArrayOf(view.width / 2f, view.height / 2f).also { view.matrix.mapPoints(it) }
        val board = IntArray(2).also { editor.binding.previewer.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sending the events to the decor view makes them pass through any view layered over
            // the board, not only the board itself.
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, board[0] + view.left + centre[0], board[1] + view.top + centre[1], 0))
        }
        assertSame(subtitle, editor.binding.previewer.selectLayer)
    }

    /** Selects the layer, then two fingers on the board, [from] apart about its centre, spread or drawn together to [to] apart. */
    private fun EditActivity.pinch(layer: LayerEntity, from: Float, to: Float) {
        binding.previewer.select(layer)
        val view = binding.previewer.getViewHolder(layer)!!.itemView
        // The centre is taken from the view's layout bounds, in the board's coordinates.
        val x = (view.left + view.right) / 2f
        val y = (view.top + view.bottom) / 2f
        val now = SystemClock.uptimeMillis()
        // Pointer ids 0 and 1 are both marked as fingers.
        val ids = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun send(action: Int, count: Int, gap: Float) {
            // Pointers sit gap/2 to either side of `x`; a lone pointer stays at `x - gap/2`. For
            // example, a gap of 200 puts the two fingers 100 px left and right of the centre.
            val at = Array(count) { MotionEvent.PointerCoords().apply { this.x = x + (it - 0.5f) * gap; this.y = y } }
            binding.previewer.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        send(MotionEvent.ACTION_DOWN, 1, from)
        // Pointer index 1 is encoded into the action, so the second finger is the one going down
        // or up.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from)
        // Four steps move the gap evenly; from 200 to 100, that is 175, 150, 125 and 100.
        for (step in 1..4) send(MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 4)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to)
        send(MotionEvent.ACTION_UP, 1, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPinchDoesNotShrinkASmallStickerFurtherButEnlargesIt() {
        val sticker = material(LayerTypeEnum.STICKER, "cover.png")
        val editor = openEditor(sticker)
        shadowOf(Looper.getMainLooper()).idle()
        val view = editor.binding.previewer.getViewHolder(sticker)!!.itemView
        // a sticker under the 64dp minimum
        assertTrue(view.width in 1 until (64 * view.resources.displayMetrics.density).toInt())
        editor.pinch(sticker, 200f, 100f)
        // Drawing the fingers together on a sticker already under the minimum leaves its scale at
        // exactly 1.
        assertEquals(1f, view.scaleX)
        editor.pinch(sticker, 100f, 200f)
        // Spreading the fingers from 100 to 200 has to enlarge the sticker by more than 20%.
        assertTrue(view.scaleX > 1.2f)
    }
}
