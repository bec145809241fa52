/*
 * Runs the script page's recorder inside a bare AppCompatActivity. The fragment is shown with a
 * 5000 limit and a callback that captures the path and source, recording is started and left to
 * reach its limit, and then the synthesis button hands the file back. The test checks the
 * callback's source, that the file begins with a RIFF header, and that it is longer than about
 * four seconds of audio.
 */
package com.belrofen.video.module.edit.audio

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.edit.di.sst.STTRepository
import com.ws.libs.app.base.BaseApplication
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A voice-over recorded on the script page's recorder: countdown, capture, then saved as a WAV for the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RecordAudioJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun recordingIsSavedAsAWavAndHandedBack() {
        backend.login("13800000053")
        // Granted before the fragment is shown, so the recorder finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Pair<String, STTRepository.Source>? = null
        RecordAudioFragment.show(host.supportFragmentManager, 5_000, 0) { path, source, _ -> result = path to source }
        // Runs the pending fragment transaction, so the tag lookup below finds the recorder.
        shadowOf(Looper.getMainLooper()).idle()
        val recorder = host.supportFragmentManager.findFragmentByTag("RecordAudioFragment") as RecordAudioFragment
        val binding = recorder.binding

        binding.recordButton.performClick()
        // Three seconds of looper time let the countdown finish before capture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // the microphone gives samples as fast as it is read, so the recording runs to its limit
        idleUntil { binding.synthesisGroup.visibility == View.VISIBLE && !binding.recordButton.isSelected }
        // Two more minutes flush any delayed work before the synthesis tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.tvSynthesis.performClick()
        idleUntil { result != null }
        val (path, source) = result!!
        assertEquals(STTRepository.Source.Record, source)
        val wav = File(path)
        // A WAV file opens with the four ASCII bytes RIFF, so this checks the container and not
        // just that a file exists.
        assertEquals("RIFF", wav.readBytes().copyOf(4).decodeToString())
        // 5 s less the 30 ms margin, mono 16-bit at 44.1 kHz
        assertTrue(wav.length() > 4 * 44100 * 2)
    }
}
