package com.belrofen.video.module.edit.ui.simple

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.export.ExportingActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

/** The one-click video: an uploaded photo's project on its route, a script typed, then create. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SimpleEditJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aTypedScriptIsCheckedSavedAndCreatedAsAVideo() {
        val (editor, edited) = backend.openSimpleEdit(MOBILE)
        // a script in the voice's language (the default voice is Chinese), then create
        val script = "你好，这是我会说话的照片。"
        editor.findViewById<EditText>(R.id.etSubtitleInput).setText(script)
        idleUntil { edited.projectFlow.value?.getCommonScenes()?.single()?.getTextData() == script }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        editor.findViewById<View>(R.id.tvGenerate).performClick()
        // the new project is saved to the cloud, passes the export check of a free plan, and its video task is made
        val next = started()
        assertEquals(ExportingActivity::class.java.name, next.component?.className)
        assertTrue(edited.isProjectNodeInitialized)
        assertTrue(editor.isFinishing)
    }

    private companion object {
        const val MOBILE = "13800000052"
    }
}

/** The voice search of the one-click editor's voice panel (its own JVM, as the editor's first project stays with it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SimpleEditVoiceSearchJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aVoiceFoundBySearchIsTheScenesVoice() {
        val (editor, edited) = backend.openSimpleEdit("13800000053")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        editor.findViewById<View>(R.id.ivSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etSearch).run { setText("Emma"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val results = { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv) }
        idleUntil { results().findViewHolderForAdapterPosition(0) != null }
        results().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { edited.projectFlow.value?.getCommonScenes()?.single()?.voice?.resourceId == "403" }
    }
}

/** Opens the one-click editor on an uploaded photo's project, as its route does, logged in as [mobile]. */
private fun AccountBackendRule.openSimpleEdit(mobile: String): Pair<SimpleEditActivity, ProjectViewModel> {
    val app = RuntimeEnvironment.getApplication()
    login(mobile)
    val photo = File(app.cacheDir, "face.png").apply {
        ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "png", this)
    }
    val project = runBlocking {
        TalkingPhotoProject.createCloudTalkingPhoto(CloudHelper.upload(photo.path, CloudHelper.Type.Upload, "face.png")!!, photo.path, "face.png")
    }
    ARouterForwardEx.forwardSimpleEdit(photo.path, project, "0")
    val intent = shadowOf(app).nextStartedActivity
    val editor = Robolectric.buildActivity(SimpleEditActivity::class.java, intent).setup().get()
    val edited = ViewModelProvider(editor)[ProjectViewModel::class.java]
    idleUntil { edited.sceneFlow.value != null && editor.findViewById<EditText>(R.id.etSubtitleInput) != null }
    return editor to edited
}
