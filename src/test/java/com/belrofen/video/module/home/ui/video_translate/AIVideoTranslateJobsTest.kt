/*
 * Drives the translate screen on a clip the test writes to the cache folder. The clip's sound is
 * served by Robolectric's media extractor and codec shadows as one second of raw tone. open()
 * signs in, routes with the clip path and any extra strings, builds the activity on the started
 * intent, and waits for the translate button to enable before moving the clock on. The tests then
 * tap and check what follows: a submitted task and the creations tab, a no-speech toast for a
 * silent clip, a space dialog when the drive is nearly full, and the source language set by the
 * link and the language dialog.
 */
package com.belrofen.video.module.home.ui.video_translate

import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateBinding
import com.belrofen.video.module.home.ui.video_translate.dialog.AISwitchLangDialog
import com.ws.libs.app.base.BaseApplication
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The video translation screen on a chosen clip: its languages, the cloud space check, and the task it submits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AIVideoTranslateJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var binding: ActivityAiVideoTranslateBinding

    /**
     * Runs before each test, ahead of any routing the test does.
     */
    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
        // the file provider keeps the first test's folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The screen as the guide opens it on a picked clip sounding a [tone] loud, once the clip is uploaded. */
    private fun open(vararg extras: Pair<String, String>, tone: Int = 8000): AIVideoTranslateActivity {
        backend.login("13800000041")
        // The clip holds 2048 bytes counting up through the byte range. The screen is handed only
        // its path, and its sound comes from the track registered below.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // the clip's sound: one second of a 16 kHz mono tone, as the device decodes it
        val pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN)
        // 16,000 samples of two bytes fill the 32,000-byte buffer. A phase step of 0.1 rad per
        // sample gives about 255 Hz at 16 kHz, and a tone of 0 writes pure silence.
        repeat(16000) { pcm.putShort((tone * sin(it * 0.1)).toInt().toShort()) }
        // The duration is in microseconds: 1,000,000 is the same one second the samples cover.
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 16000, 1).apply { setLong(MediaFormat.KEY_DURATION, 1_000_000) }
        // The track is keyed by the clip's path, so an extractor opened on that file returns this
        // format and these bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), format, pcm.array())
        // The decoder copies each input buffer to its output unchanged, so the decoded sound
        // equals the samples written above. 4096 is the size of each buffer.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })

        val route = ARouter.getInstance().build("/module_home/ai_video_translate").withString("ARG_PATH", video.path)
        // Extra pairs ride on the route as string extras beside ARG_PATH, as the language test
        // does with ARG_NAME.
        extras.forEach { (k, v) -> route.withString(k, v) }
        route.navigation()
        val activity = Robolectric.buildActivity(AIVideoTranslateActivity::class.java, started()).setup().get()
        binding = ActivityAiVideoTranslateBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.btnTranslate.isEnabled }
        // past the tap guard's interval since the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        return activity
    }

    @Test
    fun translatingSendsTheClipsSpeechAndOpensTheCreationsWithTheNewVideo() {
        open()
        binding.btnTranslate.performClick()
        val next = started()
        assertEquals("com.belrofen.video.module.main.MainActivity", next.component?.className)
        // Position 2 is the same value MainNewIntentTest sends to land on the creations tab.
        assertEquals(2, next.getIntExtra("ARG_POSITION", -1))
        // This asks for page 1 with 10 per page. The one video listed is the task this tap
        // created.
        assertEquals(1, runBlocking { Creative.api.videoList(1, 10) }!!.list.orEmpty().size)
    }

    @Test
    fun aSilentClipIsNotSubmittedForWantOfSpeech() {
        open(tone = 0)
        binding.btnTranslate.performClick()
        val noSpeech = app.getString(com.belrofen.video.module.res.R.string.unable_to_detect_origin_video_language)
        idleUntil { ShadowToast.getTextOfLatestToast() == noSpeech }
        // No screen follows a refused clip.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aClipLargerThanTheFreeCloudSpaceOffersMoreSpaceInsteadOfATask() {
        open()
        // a drive with 1 KB left
        RandomAccessFile(File(app.filesDir, "drive/full").apply { mkdirs() }.resolve("data"), "rw").use { it.setLength((1L shl 30) - 1024) }
        // The filler file is 1,073,740,800 bytes, which is 1 GiB less 1024, and the 2048-byte clip
        // no longer fits in what is left.
        binding.btnTranslate.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is VipResourceDialog }
        // The dialog takes the place of the task, so no screen is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theSourceLanguageComesFromTheLinkAndTheLanguageDialog() {
        open("ARG_NAME" to "ja-JP")
        // The ja-JP code from the link shows as Japanese once the screen has read it.
        idleUntil { binding.tvOriginLanguageChoose.text == "Japanese" }
        binding.viewOriginLanguage.performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AISwitchLangDialog)?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.belrofen.video.module.home.R.id.rv)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // the dialog takes taps on the list, not clicks on its rows
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state.
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the down lands at t and the up at t + 50 ms.
            // Both land at the row's centre in the list's own coordinates.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + action * 50, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        // Row 0 of the dialog list is English, which replaces Japanese as the source.
        assertEquals("English", binding.tvOriginLanguageChoose.text.toString())
    }
}
