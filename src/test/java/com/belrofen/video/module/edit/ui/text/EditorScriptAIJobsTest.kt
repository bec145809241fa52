/*
 * Drives the editor's AI script and AI translate tools on a one-scene project whose subtitle holds
 * the script. openTool starts the editor, taps a tool and builds whichever activity that tap
 * started; pickInDialog taps a row of the dialog the tool then shows, which starts a result or
 * translate screen; confirm taps that screen's button and passes its result to the tool, then the
 * tool's result to the editor, in that order. The asserts read the new script from the subtitle
 * input and the scene's text data, or check that the offer dialog appears when no AI uses are
 * left, or that the refusal toast appears for rejected text.
 */
package com.belrofen.video.module.edit.ui.text

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.text.script.AIScripResultActivity
import com.belrofen.video.module.edit.ui.text.translate.EditAITranslateActivity
import com.belrofen.video.module.res.R as CommonR
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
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

/** The editor's script tools: the AI rewrites the scene's script in a style, or translates it; the confirmed text replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorScriptAIJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun routerOnThisApp() {
        // Runs before every test, so routing and the tap guard act on this test's application.
        routerAndTapGuardOnThisApp()
    }

    /**
     * Logs in and grants that account VIP on the test server by its uid; the rewrite tests call
     * this, while the translate test only logs in.
     */
    private fun vip() = backend.server.grantVip(backend.login("13800000031").uid)

    /** Opens the editor on a one-scene project and taps the script tool [tool]; hands back the editor and the tool's screen. */
    private fun openTool(script: String, tool: Int): Pair<EditActivity, Activity> {
        forwardEditActivity(ProjectConfigEntity(1080, 1920, scenes = arrayListOf(SceneEntity().apply {
            addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, script, false)
        })), null, "99")
        val editor = Robolectric.buildActivity(EditActivity::class.java, started()).setup().get()
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        editor.findViewById<android.view.View>(tool).performClick()
        val intent = started()
        // The screen's class is loaded by name from the started intent, so one helper serves both
        // tools.
        return editor to Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Taps row [position] of the list in the latest dialog once it is there. */
    private fun pickInDialog(position: Int) {
        // The dialog is looked up again on each check, and one that is not showing counts as
        // absent, so a closed dialog's list is never used.
        val rows = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.rv) }
        // Waits until the row at position is bound, so a list still loading is waited for instead
        // of failing.
        idleUntil { rows()?.findViewHolderForAdapterPosition(position) != null }
        rows()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Confirms [screen] with [button], then hands its result back through [tool] to the editor. */
    private fun confirm(screen: Activity, button: Int, tool: Activity, editor: EditActivity) {
        screen.findViewById<android.view.View>(button).performClick()
        // the latest request first: the tool's for the screen, then the editor's for the tool
        shadowOf(tool).receiveResult(shadowOf(tool).nextStartedActivityForResult.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // receiveResult needs the intent that was started for result, so each request is taken
        // from the activity that started it.
        val toolRequest = shadowOf(editor).nextStartedActivityForResult.intent
        shadowOf(editor).receiveResult(toolRequest, shadowOf(tool).resultCode, shadowOf(tool).resultIntent)
        // Idles the looper so the editor has applied the tool's result before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShorterRewriteReplacesTheScript() {
        vip()
        val (editor, tool) = openTool("Our lamp follows the sun. It charges all day. It glows all night.", R.id.llAIScript)
        pickInDialog(0)
        val result = started()
        assertEquals(AIScripResultActivity::class.java.name, result.component!!.className)
        val screen = Robolectric.buildActivity(AIScripResultActivity::class.java, result).setup().get()
        confirm(screen, R.id.btnReplace, tool, editor)
        // The expected rewrite keeps the first two of the script's three sentences.
        val rewritten = "Our lamp follows the sun. It charges all day."
        // Both the visible subtitle input and the scene's stored text must hold the rewrite.
        assertEquals(rewritten, editor.findViewById<EditText>(R.id.etSubtitleInput).text.toString())
        assertEquals(rewritten, editor.projectViewModel.sceneFlow.value!!.getTextData())
    }

    @Test
    fun aTranslationConfirmedOnItsScreenReplacesTheScript() {
        backend.login("13800000031")
        val (editor, tool) = openTool("Good morning. See you soon.", R.id.llAITranslate)
        // Row 1 of the dialog is picked; the expected text below has each of the two sentences
        // prefixed with [ja_JP].
        pickInDialog(1)
        val result = started()
        assertEquals(EditAITranslateActivity::class.java.name, result.component!!.className)
        val screen = Robolectric.buildActivity(EditAITranslateActivity::class.java, result).setup().get()
        confirm(screen, R.id.btnTranslate, tool, editor)
        assertEquals("[ja_JP] Good morning. [ja_JP] See you soon.", editor.projectViewModel.sceneFlow.value!!.getTextData())
    }

    @Test
    fun aRewriteWithNoAIUsesLeftOffersMoreAndOpensNoResult() {
        backend.login("13800000032")
        // Uses up the account's AI uses before the tool opens; this test grants no VIP.
        backend.spendAiTimes()
        openTool("Our lamp follows the sun. It charges all day.", R.id.llAIScript)
        pickInDialog(0)
        idleUntil { ShadowDialog.getLatestDialog() is VipResourceDialog }
        // No screen may have been started: the offer dialog comes up and no result screen opens.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRewriteOfRefusedTextSaysSo() {
        vip()
        // Only the tool is kept; the expected toast text is read from the common resources through
        // it.
        val (_, tool) = openTool("Our lamp is a scam.", R.id.llAIScript)
        pickInDialog(0)
        val refused = tool.getString(CommonR.string.project_include_violation_text)
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
    }
}
