/*
 * Checks the voice sheet opened from the video translation page. The test signs in and starts
 * AIVideoTranslateActivity on a small dummy video file. It taps the language view, waits for the
 * sheet's list, expects exactly two rows and taps the second one. It then checks that the sheet
 * closed and that the page's chosen-language text starts with the tapped voice's name.
 */
package com.belrofen.video.module.edit.ui.voice

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

/** The voice sheet of the video translation page: the first voice category's voices, the tapped one taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class VoiceListSelectorJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun tappedVoiceIsTakenByTheTranslationPage() {
        backend.login("13800000054")
        val app = RuntimeEnvironment.getApplication()
        // Writes 2048 zero bytes into a file in the cache, so ARG_PATH points at a file that
        // exists.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        val intent = Intent(app, AIVideoTranslateActivity::class.java).putExtra("ARG_PATH", video.path)
        val page = Robolectric.buildActivity(AIVideoTranslateActivity::class.java, intent).setup().get()
        // Binds to the content frame's first child, which is the layout the activity inflated.
        val binding = ActivityAiVideoTranslateBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.viewTranslateLanguage.performClick()
        val sheet = { page.supportFragmentManager.fragments.filterIsInstance<VoiceListSelectorFragment>().firstOrNull() }
        // Takes the list to be the second child of the sheet's root view; it is null until the
        // sheet and its view exist.
        val rows = { (sheet()?.view as? ViewGroup)?.getChildAt(1) as? RecyclerView }
        idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
        // Waiting for position 1 before this check makes sure both rows are bound before the count
        // is asserted.
        assertEquals(2, rows()!!.adapter!!.itemCount)
        rows()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { sheet() == null }
        // The actual text is passed as the failure message, so a wrong choice shows what the page
        // holds.
        assertTrue(binding.tvTranslateLanguageChoose.text.toString(), binding.tvTranslateLanguageChoose.text.startsWith("Ming|"))
    }
}
