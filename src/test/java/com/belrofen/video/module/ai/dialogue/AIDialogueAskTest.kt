/*
 * Drives the AI dialogue screen as a signed-in user: it taps a preset question and then types one
 * of its own, sending each with the send button. Progress is read from AIDialogueTaskManager's
 * tasks and messages LiveData, both keyed by the user's uid, and from the Creative API's project
 * list. The test waits on each with idleUntil or await, which run the main looper for up to 30
 * seconds.
 */
package com.belrofen.video.module.ai.dialogue

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.ai.dialogue.ui.AIDialogueActivity
import com.belrofen.video.module.common.creative.Creative
import com.liulishuo.okdownload.OkDownloadProvider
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
import org.robolectric.shadows.ShadowStatFs

/** Asking on the dialogue screen: a preset question, then a question of one's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AIDialogueAskTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aPresetQuestionGetsItsAnswerVideoAndATypedOneAScriptedAnswerVideo() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // the library's manifest starts it in the app
        // Gives the files directory 1 shl 20 = 1,048,576 blocks, total, free and available, for
        // StatFs queries.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val uid = backend.login("13800000008").uid
        val screen = Robolectric.buildActivity(AIDialogueActivity::class.java).setup().get()
        val presets = screen.findViewById<ViewGroup>(R.id.fl_template)
        // The preset questions arrive after setup, so the test waits until both children are
        // present.
        idleUntil { presets.childCount == 2 }
        val input = screen.findViewById<EditText>(R.id.et_input)
        val send = screen.findViewById<View>(R.id.iv_send)

        // a preset question exports its template and waits for the answer video
        presets.getChildAt(0).performClick()
        send.performClick()
        // Waits until the user's task list holds exactly one task, in status 2; singleOrNull gives
        // null for an empty list or for two tasks, so the wait goes on.
        val done = AIDialogueTaskManager.tasksLiveData.await { it[uid]?.singleOrNull()?.taskStatus == 2 }.getValue(uid).single()
        assertEquals("What is a digital presenter?", done.taskName)
        val video = AIDialogueTaskManager.messagesLiveData.value!!.getValue(uid).single().contentInfo.videoInfo!!
        // The answer video must point back to the task's video id and project.
        assertEquals(done.taskExtraInfo.videoId, video.id)
        assertEquals(done.taskExtraInfo.projectInfo!!.id, video.project_id)
        assertEquals("What is a digital presenter?", video.title)

        // a question of one's own: the script task's answer goes into a project of the en-US template, exported to its video
        input.setText("How long does a phone battery last?")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AIDialogueTaskManager.isProcessing)
        // first() is taken as the new question's message, which must show the loading text while
        // the manager is still processing.
        val asked = AIDialogueTaskManager.messagesLiveData.value!!.getValue(uid).first()
        assertEquals(screen.getString(R.string.ai_dialogue_message_loading), asked.contentInfo.content)
        // Lists the first page of ten projects and leaves out the preset answer's project, so only
        // the typed question's project remains.
        val projects = { runBlocking { Creative.api.projectList(1, 10) }?.list.orEmpty().filter { it.id != video.project_id } }
        idleUntil { projects().singleOrNull()?.title?.isNotEmpty() == true }
        val title = projects().single().title!!
        // The title may be cut short, so it only has to be a prefix of the full prompt; the
        // failure message is the title itself.
        assertTrue(title, "Answer in three sentences: How long does a phone battery last?".startsWith(title))
        // Ends once both of the user's tasks have status 2.
        AIDialogueTaskManager.tasksLiveData.await { tasks -> tasks[uid]?.count { it.taskStatus == 2 } == 2 }
    }
}
