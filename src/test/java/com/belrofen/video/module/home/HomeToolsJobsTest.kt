/*
 * Checks that the video translation page uploads the chosen video as soon as it opens. The test
 * writes a 2048-byte file, starts the page with that file's path and waits for the upload result
 * text. It then checks that the result is the success text and that the translate button is
 * enabled.
 */
package com.belrofen.video.module.home

import android.content.Intent
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateBinding
import com.belrofen.video.module.home.ui.video_translate.AIVideoTranslateActivity
import com.ws.libs.app.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The video translation tool against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeToolsJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun videoTranslationUploadsTheChosenVideoBeforeItCanBeSubmitted() {
        backend.login(MOBILE)
        val app = RuntimeEnvironment.getApplication()
        // The bytes follow the index, 0 to 127 and then wrapping around through negative values,
        // so the file is not all zeros.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val intent = Intent(app, AIVideoTranslateActivity::class.java).putExtra("ARG_PATH", video.path)
        val activity = Robolectric.buildActivity(AIVideoTranslateActivity::class.java, intent).setup().get()
        val binding = ActivityAiVideoTranslateBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val uploaded = activity.getString(com.belrofen.video.module.res.R.string.upload_success)
        val failed = activity.getString(com.belrofen.video.module.res.R.string.upload_fail)
        // Waits for either outcome, so a failed upload shows up as a failing assertion rather than
        // an endless wait.
        idleUntil { binding.tvUploadResult.text.toString() in listOf(uploaded, failed) }
        assertEquals(uploaded, binding.tvUploadResult.text.toString())
        assertTrue(binding.btnTranslate.isEnabled)
    }

    private companion object {
        /**
         * A phone number of this class's own; the other classes in this module each use a
         * different number.
         */
        const val MOBILE = "13800000021"
    }
}
