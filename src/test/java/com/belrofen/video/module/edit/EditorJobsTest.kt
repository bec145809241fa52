package com.belrofen.video.module.edit

import android.os.Looper
import com.belrofen.video.app.App
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import kotlinx.coroutines.MainScope
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The editor: a project handed to its route is loaded, shown on the board, and checked before export. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.backend.url")
            server.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun project(text: String) = ProjectConfigEntity(
        1080, 1920,
        scenes = arrayListOf(SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, text, false) })
    )

    private fun openEditor(project: ProjectConfigEntity): EditActivity {
        forwardEditActivity(project, null, "99")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EditActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        idleUntil { editor.projectViewModel.projectFlow.value != null }
        return editor
    }

    @Test
    fun theRouteOpensTheEditorOnTheGivenProject() {
        val editor = openEditor(project("Hello from the editor"))
        val loaded = editor.projectViewModel.projectFlow.value!!
        assertEquals("Hello from the editor", loaded.getCommonScenes().single().getTextData())
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // the board shows a view for the scene's subtitle layer
        idleUntil { editor.binding.previewer.childCount > 0 }
        assertTrue(editor.binding.previewer.childCount > 0)
    }

    @Test
    fun exportTakesSpokenTextAndRefusesPunctuationOnlyOrASubtitleAlone() {
        // the export helper as the AI dialogue task makes it, without a screen
        val helper = ExportHelper(
            coroutineScope = MainScope(), voiceHelper = null, enterType = "99",
            payViewModel = PayViewModel(), projectViewModel = ProjectViewModel()
        )
        fun spoken(text: String, withTitle: Boolean) = project(text).apply {
            val scene = scenes.single()
            scene.tempTtsDuration = 3_000
            if (withTitle) scene.addTextLayer(LayerEntity.LayerTypeEnum.TEXT, "Title", false)
        }
        assertTrue(helper.checkProject(spoken("Hello there", true), showTip = false))
        assertFalse(helper.checkProject(spoken("，。！", true), showTip = false))
        assertFalse(helper.checkProject(spoken("Hello there", false), showTip = false))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("it did not happen in time")
    }
}
