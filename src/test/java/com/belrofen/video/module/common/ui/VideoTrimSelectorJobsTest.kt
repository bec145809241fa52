/*
 * Drives a video layer from the editor to the trim page and back. A scene gets a subtitle layer
 * and a video layer whose resource is a 1024-byte file that the metadata shadow reports as 20000
 * ms long. The edit screen is opened on that project, the layer is selected and the Adjust sub tab
 * is chosen, which must start VideoTrimSelectorActivity. The trim bar is then laid out and
 * dragged, applied, and its result is handed back to the editor. The layer's trim must then match
 * the dragged window, converted to seconds.
 */
package com.belrofen.video.module.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.databinding.ActivityVideoTrimSelectorBinding
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.di.addMediaLayer
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.AdjustTab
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The editor's Adjust sub tab on a video: the span dragged on the trim page becomes the layer's trim. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoTrimSelectorJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theSpanDraggedOnTheTrimPageBecomesTheVideoLayersTrim() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1024)) }
        // METADATA_KEY_DURATION is in milliseconds, so the retriever reports a 20 s clip for this
        // path without reading the file's bytes.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000")
        val scene = SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "A short line read over the clip", false) }
        val layer = scene.addMediaLayer(LayerEntity.LayerTypeEnum.VIDEO, "", 1080, 1920, 1080, 1920)
            .apply { resource = ResourceEntity(fileId = "video-1", path = video.path) }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // Selecting the layer only goes ahead once the previewer has a view holder for it.
        idleUntil { editor.binding.previewer.getViewHolder(layer) != null }
        editor.binding.previewer.select(layer)
        editor.onSelectSubTab(AdjustTab)

        // Robolectric records started activities instead of launching them, so the trim page is
        // built from the intent the Adjust tab sent.
        val request = started()
        assertEquals(VideoTrimSelectorActivity::class.java.name, request.component?.className)
        val trim = Robolectric.buildActivity(VideoTrimSelectorActivity::class.java, request).setup().get()
        // The trim page's layout is bound from the root view the activity placed under
        // android.R.id.content.
        val binding = ActivityVideoTrimSelectorBinding.bind(trim.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val bar = binding.trimBar
        // The window's length is kept so the drag can be shown to move the window rather than
        // resize it.
        val span = bar.endTime - bar.startTime
        // a 1000 px bar, drawn once so its thumbs have bounds, dragged by the middle 200 px to the right
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 120)
        bar.draw(Canvas(Bitmap.createBitmap(1000, 120, Bitmap.Config.ARGB_8888)))
        // The touch lands halfway between the left thumb's right edge and the right thumb's left
        // edge, inside the selected window and on neither thumb. The thumbs' bounds exist only
        // after the draw above.
        val x = (bar.leftThumb.bounds.right + bar.rightThumb.bounds.left) / 2f
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 60f, 0))
        // The drag is sent as a DOWN and an UP 200 px apart, with no MOVE events in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 200, 60f, 0))
        val start = bar.startTime
        assertEquals(true, start > 0)
        // A start above zero and an unchanged length mean the whole window slid right.
        assertEquals(span, bar.endTime - start)

        // past the tap guard's interval since the editor's last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.ivApply.performClick()
        // The trim page's result code and intent reach the editor as the answer to the request
        // that opened the page.
        shadowOf(editor).receiveResult(request, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        // The bar's times are in milliseconds and the trim's are in seconds. For example, a start
        // of 4000 and a span of 5000 would have to give begin 4.0 and end 9.0.
        assertEquals(start / 1000f to (start + span) / 1000f, layer.media?.trim?.let { it.begin to it.end })
    }
}
