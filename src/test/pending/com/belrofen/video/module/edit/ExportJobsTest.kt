package com.belrofen.video.module.edit

import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.VoiceEntity
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.project.vm.VideoProgressViewModel
import com.belrofen.video.module.project.vm.createPercentMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.edit.di.CreateVideoResult
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ExportParams
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The export: a VIP taps export in the editor, the video task is made and polled until it is done.
 * PENDING (not yet run in this form): the tap made no video task within 30 s (run 1); saveNow(true) alone gave the
 * editor's new project no cloud node (run 2, before toUploadCloudUp was added here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExportJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    private fun pending() = runBlocking { Creative.api.videoPending() }.orEmpty()

    private fun openEditor(): EditActivity {
        val user = backend.login("13800000077")
        backend.server.grantVip(user.uid)
        // an English voice of the data set, as a template or the voice panel gives it
        val scene = SceneEntity(voice = VoiceEntity(resourceId = "403", langCode = "en-US")).apply {
            addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "Hello from the export", false)
            addTextLayer(LayerEntity.LayerTypeEnum.TEXT, "Title", false)
        }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // the spoken length that the voice synthesis gives the scene
        editor.projectViewModel.projectFlow.value!!.scenes.forEach { it.tempTtsDuration = 3_000 }
        return editor
    }

    /** The stand-in's task is polled by the video list until it is done, and its video is then there. */
    private fun pollToDone(videoId: Long) {
        VideoProgressViewModel().addTask(videoId)
        idleUntil { (createPercentMap[videoId]?.percent ?: 0f) >= 100f }
        assertNotNull(runBlocking { Creative.api.videoResult(videoId) })
        assertTrue(pending().isEmpty())
    }

    private fun tip() = "toast: " + ShadowToast.getTextOfLatestToast() + ", dialog: " + ShadowDialog.getLatestDialog()?.window?.decorView?.let { dbgTexts(it) } + " toasts: " + ShadowToast.shownToastCount()

    @Test
    fun aVipExportsFromTheEditorAndTheTaskRunsToItsVideo() {
        val editor = openEditor()
        assertTrue(pending().isEmpty())
        editor.binding.tvExport.performClick()
        try {
            idleUntil { pending().isNotEmpty() }
        } catch (e: AssertionError) {
            throw AssertionError(tip(), e)
        }
        pollToDone(pending().single())
    }

    @Test
    fun theEditorsExportHelperSubmitsTheSavedProjectAndReportsItsTask() {
        val editor = openEditor()
        val vm = editor.projectViewModel
        // as the editor's export does for a project not yet in the cloud
        vm.toUploadCloudUp()
        editor.lifecycleScope.launch { vm.saveNow(true) }
        idleUntil { vm.isProjectNodeInitialized }
        val cover = File(editor.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var created: CreateVideoResult? = null
        var succeeded = false
        val helper = ExportHelper(editor, editor.lifecycleScope, null, "99", PayViewModel(), vm, 0, 2)
        helper.onExportSuccess = { succeeded = true }
        val project = vm.projectFlow.value!!
        helper.export(
            ExportParams(
                projectNode = vm.projectNode!!, title = "My video", project = project,
                projectDuration = vm.getProjectDuration(), isCheckedText = false,
                coverInvoke = { cover }, successExport = { created = it }
            )
        )
        try {
            idleUntil { succeeded }
        } catch (e: AssertionError) {
            throw AssertionError(tip(), e)
        }
        val videoId = created!!.taskId
        assertEquals(listOf(videoId), pending())
        pollToDone(videoId)
    }
}

fun dbgTexts(v: android.view.View): String = when (v) {
    is android.widget.TextView -> "[" + v.text + "]"
    is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { dbgTexts(v.getChildAt(it)) }
    else -> ""
}
