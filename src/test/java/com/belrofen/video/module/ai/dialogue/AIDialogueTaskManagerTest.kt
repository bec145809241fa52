/*
 * Seeds the AI dialogue database for a signed-in user, then has AIDialogueTaskManager.init load
 * it, as the app's start does. It checks the reloaded tasks and messages both in the LiveData and
 * in the database. It then opens the dialogue screen on that data and clears the history through
 * the confirm dialog. The in-memory lists change as soon as the main looper runs, while the
 * database empties later, so the last check polls the database.
 */
package com.belrofen.video.module.ai.dialogue

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.ai.dialogue.db.AiDialogueDatabase
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.belrofen.video.module.ai.dialogue.ui.AIDialogueActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * The AI dialogue's stored tasks, reloaded for a signed-in user as the app's start does, shown on
 * the dialogue screen and cleared from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AIDialogueTaskManagerTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun storedTasksReloadACutOffOneFailsWithARetryAndTheScreenClearsThem() {
        val uid = backend.login("13800000007").uid
        val dao = AiDialogueDatabase.getDao()
        runBlocking {
            // t1 is saved in status 0 with a message attached; t2 is saved in status 2.
            dao.saveTask(AIDialogueTask("t1", "a cut-off task", uid, 0))
            dao.saveTask(AIDialogueTask("t2", "a finished task", uid, 2))
            dao.saveMessage(AIDialogueMessage("m1", uid, "t1"))
        }

        AIDialogueTaskManager.init()
        val tasks = AIDialogueTaskManager.tasksLiveData.await { it[uid]?.size == 2 }.getValue(uid)
        val cutOff = tasks.single { it.taskId == "t1" }
        // The status 0 task comes back as 3, the state whose message offers a retry.
        assertEquals(3, cutOff.taskStatus)
        val message = AIDialogueTaskManager.messagesLiveData.await { it[uid]?.size == 1 }.getValue(uid).single()
        // The message must hold the very task object in the task list, not an equal copy.
        assertSame(cutOff, message.taskInfo)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.ai_dialogue_message_server_error_and_retry),
            message.contentInfo.content,
        )
        // The new status is written back to the database as well.
        assertEquals(3, runBlocking { dao.getTasks(uid) }.single { it.taskId == "t1" }.taskStatus)
        // Reloading a task does not leave the manager busy.
        assertFalse(AIDialogueTaskManager.isProcessing)

        val screen = Robolectric.buildActivity(AIDialogueActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.rv_dialogue)
        assertEquals(2, list.adapter!!.itemCount) // the message, then the tips
        screen.findViewById<View>(R.id.btn_clear_his).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, AIDialogueTaskManager.tasksLiveData.value!!.getValue(uid).size)
        // Once the history is cleared, only the tips remain.
        assertEquals(1, list.adapter!!.itemCount)
        // Clearing the database may finish after the looper goes idle, so the test polls it.
        idleUntil { runBlocking { dao.getTasks(uid).isEmpty() && dao.getMessages(uid).isEmpty() } }
    }
}
