package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.ai.dialogue.db.AiDialogueDatabase
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.belrofen.video.module.res.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The AI dialogue's stored tasks, reloaded for a signed-in user as the app's start does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AIDialogueTaskManagerTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun storedTasksReloadACutOffOneFailsWithARetryAndClearingEmptiesTheStore() {
        val uid = backend.login("13800000007").uid
        val dao = AiDialogueDatabase.getDao()
        runBlocking {
            dao.saveTask(AIDialogueTask("t1", "a cut-off task", uid, 0))
            dao.saveTask(AIDialogueTask("t2", "a finished task", uid, 2))
            dao.saveMessage(AIDialogueMessage("m1", uid, "t1"))
        }

        AIDialogueTaskManager.init()
        val tasks = AIDialogueTaskManager.tasksLiveData.await { it[uid]?.size == 2 }.getValue(uid)
        val cutOff = tasks.single { it.taskId == "t1" }
        assertEquals(3, cutOff.taskStatus)
        val message = AIDialogueTaskManager.messagesLiveData.await { it[uid]?.size == 1 }.getValue(uid).single()
        assertSame(cutOff, message.taskInfo)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.ai_dialogue_message_server_error_and_retry),
            message.contentInfo.content,
        )
        assertEquals(3, runBlocking { dao.getTasks(uid) }.single { it.taskId == "t1" }.taskStatus)
        assertFalse(AIDialogueTaskManager.isProcessing)

        AIDialogueTaskManager.pauseTask()
        assertEquals(0, AIDialogueTaskManager.tasksLiveData.value!!.getValue(uid).size)
        idleUntil { runBlocking { dao.getTasks(uid).isEmpty() && dao.getMessages(uid).isEmpty() } }
    }
}
