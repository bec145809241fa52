/*
 * Runs the text-to-voice flow through to a project. create() chooses a voice in the square, types
 * a fixed sentence, taps start create and then the create button of the template dialog, and reads
 * the project out of the editor's intent. On every call it asserts the shared parts: one common
 * scene, a height of 1920, the typed text and background resource 1367910. The three tests then
 * check the presenter layer for voice picks 0 and 1, and that the background uses the first
 * downloaded file path.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
import com.belrofen.video.module.edit.ui.EditActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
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
import org.robolectric.shadows.ShadowStatFs

/** Text to voice applied: the typed text with the chosen voice becomes a project (the voice's avatar, when one is matched, on a white background) opened in the editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubCustomizeApplyJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /** Chooses the square's voice [pick], types the text and creates a vertical video; hands back the editor's scene. */
    private fun create(pick: Int): SceneEntity {
        routerAndTapGuardOnThisApp()
        // the downloader's provider (its library manifest isn't merged) and a device with room for the packs
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Total, free and available are each 1 shl 20 = 1,048,576 blocks.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        // dubSetup signs in and hooks the media players before chooseInSquare opens the square
        // with that account.
        val page = Robolectric.buildActivity(DubCustomizeActivity::class.java, chooseInSquare(backend, dubSetup(backend), pick)).setup().get()
        val binding = ActivityDubCustomizeBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.etInput.setText("今天天气很好。")
        // Two minutes of looper time flush the page's delayed work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.tvStartCreate.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        page.supportFragmentManager.findFragmentByTag("HomeTemplateDialog")!!.requireView().findViewById<View>(R.id.createText).performClick()

        val editor = started()
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        // The project arrives as a Serializable extra, so the test reads the object the page
        // built.
        val project = editor.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity
        val scene = project.getCommonScenes().single()
        // A height of 1920 marks the vertical format picked in the dialog.
        assertEquals(1920, project.height)
        assertEquals("今天天气很好。", scene.getTextData())
        assertEquals("1367910", scene.getBackGroundLayer()!!.resource!!.resourceId)
        return scene
    }

    @Test
    fun createMakesAVerticalProjectOfTheTextAndOpensTheEditor() {
        // Voice pick 0 has avatar 301 matched; single() also proves there is exactly one human
        // layer.
        assertEquals("301", create(0).layers.single { it.isHuman() }.resource!!.resourceId)
    }

    @Test
    fun aVoiceWithNoMatchedAvatarMakesTheProjectWithoutAPresenter() {
        // Pick 1 matches no avatar, so no layer is human.
        assertTrue(create(1).layers.none { it.isHuman() })
    }

    @Test
    fun theBackgroundLayerShowsTheBackgroundsDownloadedFile() {
        val background = create(0).getBackGroundLayer()!!
        // The image URL is the local path of resource 1367910's first data file, not a remote
        // address.
        assertEquals(OmpResource.getDataFilePaths(1367910).first(), background.media!!.imageUrl)
    }
}
