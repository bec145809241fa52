/*
 * Drives an export end to end under Robolectric: a fresh login, a project of one English-voiced
 * scene handed to the editor, a tap on export, then the pending video list and a progress view
 * model watched until the task reports its result. The single test uses the backend rule for its
 * account, and pending() reads the server's pending list directly, so each stage is checked
 * against the backend rather than the screen. The steps must run in order, since each idleUntil
 * waits on state that the step before it produces.
 */
package com.belrofen.video.module.edit

import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.VoiceEntity
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.export.ExportingActivity
import com.belrofen.video.module.project.vm.VideoProgressViewModel
import com.belrofen.video.module.project.vm.createPercentMap
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The export: a free user taps export in the editor, the new project goes to the cloud, its video task opens the exporting screen and is polled until it is done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExportJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Blocks on the suspend call and treats a null list as empty, so the before and after checks
     * both read as no pending task.
     */
    private fun pending() = runBlocking { Creative.api.videoPending() }.orEmpty()

    @Test
    fun aFreeUserExportsFromTheEditorAndTheTaskRunsToItsVideo() {
        backend.login("13800000077")
        // an English voice of the data set, as a template or the voice panel gives it
        val scene = SceneEntity(voice = VoiceEntity(resourceId = "403", langCode = "en-US")).apply {
            addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "Hello from the export", false)
            addTextLayer(LayerEntity.LayerTypeEnum.TEXT, "Title", false)
        }
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // Waits for the scene and for voice resource 403 to be loaded, so the export tap does not
        // land on a half-built editor.
        idleUntil { editor.projectViewModel.sceneFlow.value != null && OmpResource.get(403) != null }
        // Nothing is pending before the tap, so the later single() can only match the task this
        // export made.
        assertTrue(pending().isEmpty())

        editor.binding.tvExport.performClick()
        try {
            idleUntil { pending().isNotEmpty() }
        } catch (e: AssertionError) {
            // On a timeout the latest toast and dialog are attached, so a refused export shows
            // what the screen said instead of a bare timeout.
            throw AssertionError("toast: " + ShadowToast.getTextOfLatestToast() + ", dialog: " + ShadowDialog.getLatestDialog(), e)
        }
        // the video list polls the task until it is done, and its video is then there
        val videoId = pending().single()
        // The exporting screen's intent is peeked, not consumed, so it stays queued.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == ExportingActivity::class.java.name }
        VideoProgressViewModel().addTask(videoId)
        // A missing entry counts as 0 percent, and the wait ends only at 100 or more.
        idleUntil { (createPercentMap[videoId]?.percent ?: 0f) >= 100f }
        assertNotNull(runBlocking { Creative.api.videoResult(videoId) })
        // The finished task has left the pending list.
        assertTrue(pending().isEmpty())
    }
}
