/*
 * Logs in, opens the editor on a forwarded one-scene project, types a new script into the subtitle
 * input and waits until the view model's checkCreate turns true. finish() then raises a
 * CommonDialog whose yes button saves. The project list is fetched straight from the API and must
 * hold exactly one entry, titled with the typed script.
 */
package com.belrofen.video.module.edit

import android.view.View
import android.widget.EditText
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.di.addTextLayer
import com.belrofen.video.module.edit.ui.EditActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The editor's save: a new project, edited and kept on leaving, joins the user's project list once, under its script. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditorSaveTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun leavingAnEditedNewProjectWithSaveAddsItToTheProjectList() {
        // The login comes first, so the saved project belongs to this account's list.
        backend.login("13800138000")
        val project = ProjectConfigEntity(
            1080, 1920,
            scenes = arrayListOf(SceneEntity().apply { addTextLayer(LayerEntity.LayerTypeEnum.SUBTITLE, "Draft", false) })
        )
        forwardEditActivity(project, null, "99")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val editor = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        idleUntil { editor.projectViewModel.sceneFlow.value != null }
        // The text typed here is the title expected in the list below.
        editor.findViewById<EditText>(R.id.etSubtitleInput).setText("Keep this script")
        // The wait makes sure the edit has reached the view model before the editor is left.
        idleUntil { editor.projectViewModel.checkCreate() }

        // finish() brings up the save prompt instead of closing at once.
        editor.finish()
        val ask = ShadowDialog.getLatestDialog() as CommonDialog
        ask.findViewById<View>(R.id.btnYes).performClick()
        idleUntil { editor.isFinishing }
        // runBlocking calls the suspend API directly against the rule's backend. A null result
        // fails the test through !!, and a null list becomes empty.
        val saved = runBlocking { Creative.api.projectList() }!!.list.orEmpty()
        assertEquals(listOf("Keep this script"), saved.map { it.title })
    }
}
