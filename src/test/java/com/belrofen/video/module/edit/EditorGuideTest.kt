/*
 * Exercises the editor's one-time guides against the backend rule's stub. Each test forwards a
 * one-scene project to the editor route, builds `EditActivity` from the intent that was started,
 * and waits for the view model's scene before touching the screen. The first guide is caught as
 * Robolectric's latest popup and later compared by identity to prove no second one was shown. The
 * export guide is driven by replaying the preview's activity result twice.
 */
package com.belrofen.video.module.edit

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.guide.EmptyScriptGuideTips
import com.belrofen.video.module.edit.ui.guide.export.EditExportGuideFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.belrofen.video.module.res.R as ResR

/** The editor's first-use guides: each shows the first time its moment comes, and not again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorGuideTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * This is a getter, so each access reads the application Robolectric set up for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routerOnThisApp() {
        routerAndTapGuardOnThisApp()
    }

    private fun openEditor(scene: SceneEntity): EditActivity {
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(scene)), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The project loads asynchronously, so acting before `sceneFlow` holds a scene would find
        // nothing on the board.
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        return editor
    }

    /**
     * The scene holds a single subtitle layer with the given text; an empty string gives the
     * empty-script case.
     */
    private fun scene(text: String) = SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, text, false) }

    @Test
    fun theEmptyScriptTipShowsOnceAndFillsTheScript() {
        backend.login("13800000131")
        val editor = openEditor(scene(""))
        fun export() {
            // The two-minute clock jump moves past the tap guard's interval, so the export click
            // is not dropped as a repeat.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            editor.binding.tvExport.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        export()
        // The cast fails the test if the export showed any other popup, or none.
        val tip = shadowOf(app).latestPopupWindow as EmptyScriptGuideTips
        tip.contentView.findViewById<View>(R.id.tv_use_tips).performClick()
        // Tapping "use" writes the tip's own text into the scene's script, which is then read back
        // from the view model.
        assertEquals(getStr(ResR.string.empty_script_guide_tips), editor.projectViewModel.sceneFlow.value!!.getTextData())

        // emptied again: a toast this time, no second tip
        editor.findViewById<EditText>(R.id.etSubtitleInput).setText("")
        export()
        // The latest popup is still the first tip object, so the second export opened no new one.
        assertSame(tip, shadowOf(app).latestPopupWindow)
        assertEquals(getStr(ResR.string.edit_none_input), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theExportGuideFollowsTheFirstPreviewOfAnAvatarProjectOnly() {
        val avatar = scene("Presented").apply {
            layers.add(LayerEntity(LayerEntity.LayerTypeEnum.HUMAN.value, resource = ResourceEntity("301")))
        }
        val editor = openEditor(avatar)
        // The lambda is re-evaluated on each call, and `as?` yields null once the guide fragment
        // has left the container.
        val guide = { editor.supportFragmentManager.findFragmentById(R.id.container) as? EditExportGuideFragment }
        // back from the preview
        shadowOf(editor).callOnActivityResult(editor.previewRequestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        guide()!!.requireView().findViewById<View>(R.id.hollow)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(guide())

        // A second preview result leaves the container empty, because the guide has already been
        // shown once.
        shadowOf(editor).callOnActivityResult(editor.previewRequestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(guide())
    }
}
