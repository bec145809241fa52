/*
 * Checks that a recorded voice-over becomes the scene's voice. It signs a user in, grants
 * microphone access and opens the editor on a one-scene project with a subtitle layer. It then
 * goes through the record button, the language dialog and the confirm dialog to reach the
 * recording fragment. It records until the recording stops on its own and uses the result. It then
 * checks the scene's userVoice, the file behind it on the drive and the duration text on the
 * scene's chip. Each step waits on the main looper with idleUntil, because each screen shows up
 * only after queued work has run.
 */
package com.belrofen.video.module.edit.ui.text

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.LaunchApp
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.audio.RecordAudioFragment
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.ws.libs.utils.MediaUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The editor's voice-over: a recording that the user uses is uploaded and set as the scene's voice, with its speech-to-text spans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [LaunchApp.DeviceMedia::class])
class EditorVoiceOverJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Searches the fragment tree depth-first. It checks the tag in this manager first, then
     * recurses into each fragment's child manager in order, and returns null when no level holds
     * the fragment.
     */
    private fun recorder(fm: FragmentManager): RecordAudioFragment? =
        fm.findFragmentByTag("RecordAudioFragment") as? RecordAudioFragment ?: fm.fragments.firstNotNullOfOrNull { recorder(it.childFragmentManager) }

    @Test
    fun aRecordingUsedBecomesTheScenesVoice() {
        routerAndTapGuardOnThisApp()
        backend.login("13800000034")
        // Granted before the editor starts, so no permission request comes up during the record
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(SceneEntity().apply {
            addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "Record a voice over and use it.", false)
        })), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        // The later sceneFlow.value!! reads depend on this wait having seen a loaded scene.
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // Moves the main looper's clock forward two minutes, so the click on llRecord is not
        // turned away by the tap guard that routerAndTapGuardOnThisApp installed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        editor.findViewById<View>(R.id.llRecord).performClick()
        // A lambda, so each call reads the newest dialog again; it yields null while no dialog is
        // showing.
        val languages = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.rv) }
        idleUntil { languages()?.findViewHolderForAdapterPosition(0) != null }
        languages()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // English
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnYes) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()   // Record new audio? OK
        // Waits for the fragment to be resumed, so its binding exists when it is read on the next
        // line.
        idleUntil { recorder(editor.supportFragmentManager)?.isResumed == true }
        val binding = recorder(editor.supportFragmentManager)!!.binding

        binding.recordButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // the microphone gives samples as fast as it is read, so the recording runs to its limit
        idleUntil { binding.synthesisGroup.visibility == View.VISIBLE && !binding.recordButton.isSelected }
        binding.tvSynthesis.performClick()
        idleUntil { editor.projectViewModel.sceneFlow.value!!.userVoice != null }
        val voice = editor.projectViewModel.sceneFlow.value!!.userVoice!!
        assertTrue(voice.resource!!.cloudFileName!!.startsWith("audio_record_"))
        // the voice is the drive's file under its id, and the scene's chip shows its length in whole seconds
        val length = MediaUtils.getMediaDuration(runBlocking { CloudHelper.download(voice.resource!!.fileId!!).filePath })
        assertTrue(length > 0)
        val chip = { editor.findViewById<RecyclerView>(R.id.rvScenes).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvDuration)?.text.toString() }
        // The expected text rounds the length up to whole seconds with integer division. For
        // example, 2500 ms gives (2500 + 999) / 1000 = 3, formatted as "3.0s"; exactly 3000 ms
        // also gives 3.
        idleUntil { chip() == String.format("%.1fs", ((length + 999) / 1000).toFloat()) }
    }
}
