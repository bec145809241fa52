/*
 * Keeps one AiDialogueTaskProcessor per user id and republishes each processor's message and task
 * lists through LiveData. Processors are created on demand by createTask, or for every stored user
 * by init. Each is handed listenMessages and listenTasks as callbacks, which store the list under
 * that uid and post the whole cache map. The user-facing actions all look up the processor of the
 * signed-in account and do nothing when it has none.
 */
package com.belrofen.video.module.ai.dialogue

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.belrofen.video.module.ai.dialogue.model.QuestInfo
import com.belrofen.video.module.common.account.AccountService
import com.ws.libs.app.base.BaseApplication
import com.belrofen.video.module.ai.dialogue.db.AiDialogueDao
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.belrofen.video.module.common.accountService
import java.io.File
import java.util.concurrent.CancellationException

object AIDialogueTaskManager {
    private val processors: MutableMap<Long, AiDialogueTaskProcessor> = LinkedHashMap()
    private val messagesCache: MutableMap<Long, List<AIDialogueMessage>> = LinkedHashMap()
    private val tasksCache: MutableMap<Long, List<AIDialogueTask>> = LinkedHashMap()

    private val aiDialogueDao: AiDialogueDao by lazy { AiDialogueDaoProvider() }

    val messagesLiveData = MutableLiveData<Map<Long, List<AIDialogueMessage>>>()

    val tasksLiveData = MutableLiveData<Map<Long, List<AIDialogueTask>>>()

    private val context: Context
        get() = BaseApplication.getContext()

    val currentUid: Long
        get() = (accountService().value as AccountService).userInfo.uid

    internal val thumbDir
        get() = "${context.filesDir}${File.separator}video_thumb"

    /**
     * False when the current user has no processor yet.
     */
    val isProcessing: Boolean
        get() = processors[currentUid]?.hasLoadingTask() ?: false

    fun createTask(question: String, gptTpl: String, info: QuestInfo?) {
        val uid = currentUid
        val processor = processors.getOrPut(uid) {
            AiDialogueTaskProcessor(context, uid, ::listenMessages, ::listenTasks)
        }
        processor.createAiDialogueTask(question, gptTpl, info)
    }

    // Creates a processor for every stored user and reloads their tasks
    fun init() {
        // Runs on the main dispatcher; processors made here replace any already created for the
        // same uid, and loading starts only after all of them have been registered.
        MainScope().launch {
            val userIds = aiDialogueDao.queryUserIds()
            userIds.forEach { userId ->
                processors[userId] = AiDialogueTaskProcessor(context, userId, ::listenMessages, ::listenTasks)
            }
            processors.values.forEach { it.loadTaskForUser() }
        }.invokeOnCompletion {
            // Cancellation is not printed; any other failure is.
            if (it != null && (it !is CancellationException)) {
                it.printStackTrace()
            }
        }
    }

    private fun listenMessages(uid: Long, messages: List<AIDialogueMessage>) {
        messagesCache[uid] = messages
        // Posts the same cache map object every time, so an observer sees every user's latest list
        // keyed by uid; setting value requires the main thread.
        messagesLiveData.value = messagesCache
    }

    private fun listenTasks(uid: Long, tasks: List<AIDialogueTask>) {
        tasksCache[uid] = tasks
        tasksLiveData.value = tasksCache
    }

    fun getThumbPath(fileName: String?): String? {
        fileName ?: return null
        // Example: "a.jpg" gives "<filesDir>/video_thumb/a.jpg"; a null name returns null.
        return "${thumbDir}${File.separator}${fileName}"
    }

    fun pauseTask() {
        // Ignored when the current user has no processor.
        processors[currentUid]?.clearTask()
    }

    fun retryTask(questId: Long) {
        processors[currentUid]?.deleteVideo(questId)
    }

    fun cancelTask(taskId: Long) {
        processors[currentUid]?.deleteProject(taskId)
    }

    fun cancelMessage(messageId: String) {
        processors[currentUid]?.editTask(messageId)
    }
}
