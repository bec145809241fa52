/*
 * Checks how TrimBar loads frames and draws. clip writes a 1024-byte file whose duration is
 * registered as 20000 ms, and layOut gives the bar 1000 x 120 px. The frames load on bar.executor,
 * and each test waits for them by submitting an empty task and blocking on its get(). The tests
 * cover repeated layouts while loading, swapping in a second video, and drawing before any video
 * is set.
 */
package com.belrofen.video.module.common.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.view.View
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class TrimBarTest {

    private fun clip(name: String): String {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000")
        return video.path
    }

    private fun TrimBar.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 120)
    }

    @Test
    fun layoutsWhileTheFramesLoadGiveOneFrameForEachSlot() {
        val bar = TrimBar(RuntimeEnvironment.getApplication())
        bar.setVideoData(clip("a.mp4"), 20000, 0, 5000, false)
        // the loader is held busy while the bar is laid out twice
        val busy = CountDownLatch(1)
        // This task blocks the executor until the latch is counted down, so both layouts happen
        // while no frame work can run.
        bar.executor.execute { busy.await() }
        bar.layOut()
        bar.requestLayout()
        bar.layOut()
        busy.countDown()
        bar.executor.submit {}.get()
        // One frame per slot across the width left between the two thumbs, plus one. For example,
        // a thumbWidth of 40 and a frameWidth of 92 give 920 / 92 + 1 = 11 frames, using integer
        // division.
        assertEquals((1000 - bar.thumbWidth * 2) / bar.frameWidth + 1, bar.frames.size)
    }

    @Test
    fun anotherVideoSetAfterLayoutShowsItsOwnFrames() {
        val bar = TrimBar(RuntimeEnvironment.getApplication())
        bar.setVideoData(clip("a.mp4"), 20000, 0, 5000, false)
        bar.layOut()
        bar.executor.submit {}.get()
        val second = clip("b.mp4")
        // Only the second clip gets a 16 x 9 frame at time 0, so a first frame of that size shows
        // the second video's frames replaced the first's.
        ShadowMediaMetadataRetriever.addFrame(second, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888))
        bar.setVideoData(second, 20000, 0, 5000, false)
        bar.layOut()
        bar.executor.submit {}.get()
        assertEquals(16 to 9, bar.frames[0].let { it.width to it.height })
    }

    @Test
    fun aBarDrawnBeforeItsVideoDataIsSetDraws() {
        val bar = TrimBar(RuntimeEnvironment.getApplication())
        bar.layOut()
        bar.draw(Canvas(Bitmap.createBitmap(1000, 120, Bitmap.Config.ARGB_8888)))
        bar.setVideoData(clip("a.mp4"), 20000, 0, 5000, false)
        bar.draw(Canvas(Bitmap.createBitmap(1000, 120, Bitmap.Config.ARGB_8888)))
        // The first draw comes before setVideoData; once data is set, the next draw must still
        // give the left thumb its full width.
        assertEquals(bar.thumbWidth, bar.leftThumb.bounds.width())
    }
}
