/*
 * Turns a user question into an exported video and mirrors the progress as tasks and chat messages
 * to two listeners and to the DAO. createAiDialogueTask creates a status-0 task with a loading
 * message. With a preset question, the server builds the video from a saved template. Otherwise
 * GPT text is fetched, its language checked, a matching template filled with voice, avatar and
 * text, voice-checked and exported. Once a video id exists, the task goes to status 1 and the
 * video detail is polled until it leaves status 1; status 2 succeeds, and any failure passes
 * through handleError to status 3. currentTask and currentMessage hold the one pair being worked
 * on and are cleared when it finishes. loadTaskForUser restores saved state and resumes a status-1
 * task.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.common.accountService
import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import com.belrofen.video.module.ai.dialogue.api.AiDialogueApi
import com.google.gson.Gson
import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask
import com.belrofen.video.module.ai.dialogue.model.GptTaskRequest
import com.belrofen.video.module.ai.dialogue.model.ProjectArgs
import com.belrofen.video.module.ai.dialogue.model.ProjectArgsReq
import com.belrofen.video.module.ai.dialogue.model.QuestInfo
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.vm.AppViewModelProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoDetailNode
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getTextLayer
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourceThumb
import com.belrofen.video.module.edit.ex.setDub
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.edit.models.CheckLanguageBody
import com.belrofen.video.module.edit.models.CheckLanguageListBody
import com.belrofen.video.module.edit.ui.edit.ExportHelper
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.edit.VoiceHelper
import com.belrofen.video.module.edit.ui.edit.save.ProjectSaveHelper
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.ws.libs.app.AppManager
import com.belrofen.video.module.export.ExportErrorCode
import com.belrofen.video.module.export.ExportException
import com.belrofen.video.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.belrofen.video.module.ai.dialogue.db.AiDialogueDao
import com.belrofen.video.module.ai.dialogue.model.ReqQuestionVideo
import com.belrofen.video.module.common.helper.config.ConfigApi
import com.cydalin.drive.defined.CheckNameMode
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.ToastUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class AiDialogueTaskProcessor(
    private val context: Context,
    private val userId: Long,
    private val listenMessages: (userId: Long, messages: List<AIDialogueMessage>) -> Unit,
    private val listenTasks: (userId: Long, tasks: List<AIDialogueTask>) -> Unit,
) {

    /**
     * The token read here is handed to RetrofitClient only once, when aiDialogueApi is first used.
     */
    private val accountService: AccountService by accountService()

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Sets the client token before building the API proxy; because the property is lazy, this runs
     * on first access only.
     */
    private val aiDialogueApi: AiDialogueApi by lazy {
        RetrofitClient.setToken(accountService.token())
        RetrofitClient.create(AiDialogueApi::class.java)
    }

    private val aiDialogueDao: AiDialogueDao by lazy {
        AiDialogueDao()
    }

    /**
     * NONE means no locking, so these three helpers should first be touched from one thread, as
     * the main-scope coroutines here do.
     */
    private val voiceHelper: VoiceHelper by lazy(LazyThreadSafetyMode.NONE) {
        VoiceHelper(coroutineScope = MainScope())
    }

    private val projectViewModel: ProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppViewModelProvider.getViewModel(ProjectViewModel::class.java)
    }

    /**
     * Shares voiceHelper and projectViewModel with the voice check and project binding in
     * createAndExportProject, so the check and the export see the same state.
     */
    private val exportHelper: ExportHelper by lazy(LazyThreadSafetyMode.NONE) {
        ExportHelper(
            coroutineScope = MainScope(),
            voiceHelper = voiceHelper,
            enterType = "99",
            payViewModel = AppViewModelProvider.getViewModel(PayViewModel::class.java),
            projectViewModel = projectViewModel,
        )
    }

    /**
     * Used by both the preset path and the GPT path to turn a numeric template id into an editable
     * project.
     */
    private val ompResourceParser = OmpResourceParser()

    // 当前任务的文案，用于埋点
    private var templateText: String = ""

    /**
     * 当前任务
     */
    private var currentTask: AIDialogueTask? = null

    /**
     * 当前消息
     */
    private var currentMessage: AIDialogueMessage? = null

    /**
     * 任务开始时间 (毫秒)
     */
    private var startTime = 0L

    /**
     * 全部任务
     */
    private val tasks: MutableList<AIDialogueTask> = mutableListOf()

    /**
     * 全部消息列表
     */
    private val messages: MutableList<AIDialogueMessage> = mutableListOf()

    companion object

    /**
     * 是否存在正在加载中的任务
     */
    fun hasLoadingTask(): Boolean {
        // Gate for clearTask and createAiDialogueTask: neither does anything while this returns
        // true.
        return tasks.any { it.isLoading() }
    }

    /**
     * 更新消息
     */
    private fun updateAiDialogueMessage(
        content: String? = null,
        info: VideoDetailNode? = null
    ) {
        // Does nothing when no message is current, for example after showError or onExportSuccess
        // has cleared it.
        val message = currentMessage ?: return

        // Both fields are always overwritten, so a call with only info sets content to null;
        // onExportSuccess relies on this to replace the loading or error text with the video.
        message.contentInfo.content = content
        message.contentInfo.videoInfo = info
        // contentExtra is the persisted JSON form of contentInfo, so it must be rebuilt after
        // every change to contentInfo.
        message.contentExtra = gson.toJson(message.contentInfo)

        // Listeners are told before the save runs, so the UI updates even if the database write
        // later fails; such a failure is routed through handleError.
        listenMessages(userId, messages)
        MainScope().launch {
            aiDialogueDao.saveMessage(message)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 更新任务
     */
    private fun updateAiDialogueTask(
        status: Int? = null,
        projectInfo: ProjectNode? = null,
        videoId: Long? = null
    ) {
        val task = currentTask ?: return

        // Null arguments keep the old values, so a call with no arguments, as in createTask, only
        // persists the task and notifies listeners.
        task.taskStatus = status ?: task.taskStatus
        task.taskExtraInfo.projectInfo = projectInfo ?: task.taskExtraInfo.projectInfo
        task.taskExtraInfo.videoId = videoId ?: task.taskExtraInfo.videoId
        task.taskExtra = gson.toJson(task.taskExtraInfo)

        listenTasks(userId, tasks)
        MainScope().launch {
            aiDialogueDao.saveTask(task)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 清除所有任务
     */
    fun clearTask() {
        // Refused while a task is loading. The in-memory lists are emptied first, then the saved
        // tasks and messages for this user are deleted, in that order.
        if (hasLoadingTask()) return
        tasks.clear()
        listenTasks(userId, tasks)
        messages.clear()
        listenMessages(userId, messages)
        MainScope().launch {
            aiDialogueDao.deleteTasks(userId)
            aiDialogueDao.deleteMessages(userId)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 编辑任务
     */
    fun editTask(messageId: String) {
        // Unknown message ids are ignored; otherwise the edit flag is set, shown and saved.
        val message = messages.find { it.messageId == messageId }
        if (message == null) {
            return
        }
        message.isEdit = true
        listenMessages(userId, messages)
        MainScope().launch {
            aiDialogueDao.saveMessage(message)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 删除视频
     */
    fun deleteVideo(videoId: Long) {
        // Matches the first message whose linked task holds this video id and moves that task to
        // status 4; messages without a task are skipped by the safe calls.
        val message = messages.find {
            it.taskInfo?.taskExtraInfo?.videoId == videoId
        }
        val task = message?.taskInfo
        if (task == null) {
            return
        }
        task.taskStatus = 4
        listenMessages(userId, messages)
        MainScope().launch {
            aiDialogueDao.saveTask(task)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 删除剪辑工程
     */
    fun deleteProject(projectId: Long) {
        // Same as deleteVideo but matched on the project id, and the task moves to status 5.
        val message = messages.find {
            it.taskInfo?.taskExtraInfo?.projectInfo?.id == projectId
        }
        val task = message?.taskInfo
        if (task == null) {
            return
        }
        task.taskStatus = 5
        listenMessages(userId, messages)
        MainScope().launch {
            aiDialogueDao.saveTask(task)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 获取用户的全部任务
     */
    suspend fun loadTaskForUser() {
        // Both reads run in the caller's context; only the linking below is moved to the IO
        // dispatcher.
        val tasks = aiDialogueDao.getTasks(userId)
        val messages = aiDialogueDao.getMessages(userId)

        // Each message gets the first task with the same taskId, or null when none exists.
        withContext(Dispatchers.IO) {
            // 为消息关联对应的任务
            messages.forEach { message ->
                message.taskInfo = tasks.firstOrNull { it.taskId == message.taskId }
            }
        }

        // 原任务正在加载中，需要标记为失败，并且在消息列表需要显示重试入口
        val findMessage: (taskId: String) -> AIDialogueMessage? = { taskId ->
            messages.firstOrNull {
                it.taskId == taskId
            }
        }
        // A status-0 task left over from an earlier run cannot be resumed, so it is saved as
        // status 3 with the retry text. Status-1 tasks are not touched here, because their export
        // can still be polled.
        tasks.filter {
            it.taskStatus == 0
        }.forEach { task ->
            task.taskStatus = 3
            aiDialogueDao.saveTask(task)
            findMessage(task.taskId)?.run {
                contentInfo.content = context.getString(R.string.ai_dialogue_message_server_error_and_retry)
                contentExtra = gson.toJson(contentInfo)
                aiDialogueDao.saveMessage(this)
            }
        }

        // Entries are appended to whatever the lists already hold, and then each listener receives
        // the full list.
        this@AiDialogueTaskProcessor.tasks.addAll(tasks)
        listenTasks(userId, this@AiDialogueTaskProcessor.tasks)

        this@AiDialogueTaskProcessor.messages.addAll(messages)
        listenMessages(userId, this@AiDialogueTaskProcessor.messages)

        // 查找等待导出的任务
        currentTask = tasks.firstOrNull { it.taskStatus == 1 }
        currentMessage = findMessage(currentTask?.taskId ?: "0")
        syncExportResult()
    }

    private suspend fun syncExportResult() {
        // A missing video id becomes 0L and is still polled.
        val task = currentTask ?: return
        val videoId = task.taskExtraInfo.videoId ?: 0L

        // 轮询视频导出结果
        try {
            // Polling and the thumbnail download run on IO, and onExportSuccess runs back in the
            // caller's context. The loop stops on any status other than 1, so 2 means success and
            // every other value is turned into an EXPORT_ERROR.
            withContext(Dispatchers.IO) {
                val videoResultInfo = loopVideoResult(videoId)
                if (videoResultInfo.status != 2) {
                    throw ExportException(
                        ExportErrorCode.EXPORT_ERROR,
                        "视频生成失败"
                    )
                }
                // downloadFile swallows its own exceptions, so a failed thumbnail download does
                // not fail the task.
                downloadFile(videoResultInfo.thumb_file_id)
                videoResultInfo
            }.apply {
                onExportSuccess(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            handleError(e)
        }
    }

    /**
     * 创建对话任务
     */
    fun createAiDialogueTask(
        question: String,
        gptTpl: String,
        questInfo: QuestInfo?,
    ) {
        // 如果当前有正在加载的任务，则不允许创建新任务
        if (hasLoadingTask()) return

        // startTime marks the start of the whole run for tracking. Any ExportException or other
        // exception thrown down the createTask chain ends here and goes to handleError, except
        // cancellation.
        MainScope().launch {
            startTime = SystemClock.uptimeMillis()
            // 创建任务并添加到列表
            createTask(question, gptTpl, questInfo)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                handleError(it)
            }
        }
    }

    /**
     * 创建任务并发起创建请求
     */
    private suspend fun createTask(
        question: String,
        gptTpl: String,
        questInfo: QuestInfo?,
    ) {
        // The new task starts at status 0, is appended to tasks, becomes current and is persisted
        // before any network call.
        val taskId = UUID.randomUUID().toString()
        val task = AIDialogueTask(taskId, question, userId, 0)
        tasks.add(task)
        currentTask = task
        updateAiDialogueTask()

        val message = AIDialogueMessage(
            UUID.randomUUID().toString(),
            userId,
            taskId,
        ).apply {
            this.taskInfo = currentTask
        }
        // Messages are kept newest first, so the new one goes to index 0 and starts with the
        // loading text.
        messages.add(
            0, message
        )
        currentMessage = message
        updateAiDialogueMessage(context.getString(R.string.ai_dialogue_message_loading))

        // exportPresetVideo returns Unit, which is not null, so the GPT branch runs only when
        // questInfo itself is null.
        questInfo?.run {
            // 用户选择的预置问题，使用之前的脚本进行视频导出
            exportPresetVideo(this)
        } ?: run {
            // 用户输入的问题，调用接口获取处理结果
            syncGptResult(question, gptTpl)
        }
    }

    /**
     * 选择的预置问题导出视频
     */
    private suspend fun exportPresetVideo(
        questInfo: QuestInfo
    ) {
        // A missing template id becomes "0". A non-numeric id makes toLong throw
        // NumberFormatException, which handleError treats as a plain error (code 5 online, 2
        // offline).
        val templateId = questInfo.templateId ?: "0"
        val questId = questInfo.questId ?: ""
        val templateInfo = ompResourceParser.parseProject(templateId.toLong())
            ?: throw ExportException(ExportErrorCode.PARSE_TEMPLATE_ERROR, "模板解析失败")

        // 模板中的文案
        templateText = templateInfo.getCommonScenes().firstOrNull()
            ?.run { getTextLayer()?.text?.textData }
            ?: ""

        // 生成项目工程文件
        val projectSaveHelper = ProjectSaveHelper()
        projectSaveHelper.createProject(templateInfo)
        val projectInfo =
            projectSaveHelper.projectNode ?: throw ExportException(
                ExportErrorCode.CREATE_PROJECT_ERROR,
                "生成工程失败"
            )
        // The project is bound locally, but the video is made by the server from questId and the
        // project id; the returned videoId moves the task to status 1 before polling starts.
        projectViewModel.bindProject(templateInfo, projectInfo)
        // 调用导出接口等待导出结果
        val questionVideo = withContext(Dispatchers.IO) {
            aiDialogueApi.createQuestionVideo(ReqQuestionVideo(questId, projectInfo.id))
        }
        // 等待导出结果
        updateAiDialogueTask(1, projectInfo, questionVideo.videoId)
        syncExportResult()
    }

    /**
     * 调用GPT接口，等待生成的结果
     */
    private suspend fun syncGptResult(
        question: String,
        gptTpl: String
    ) {
        // 处理我们的模板字符
        val formatQuestion = if (gptTpl.isEmpty()) question else
            gptTpl.replace("[[:USER_INPUT:]]", question)

        // Tracks the GPT request separately from the video. A failure is recorded with result 1
        // and code "1" and then rethrown, so handleError still marks the task failed.
        val gptTaskResult = try {
            withContext(Dispatchers.IO) {
                // For example, the template "Tell me about [[:USER_INPUT:]]" with the question
                // "cats" sends "Tell me about cats"; an empty template sends the question
                // unchanged.
                aiDialogueApi.createGptTask(GptTaskRequest(formatQuestion))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TrackCommon.trackAiDialogueGpt(
                1,
                question,
                SystemClock.uptimeMillis() - startTime,
                "1"
            )
            throw e
        }

        TrackCommon.trackAiDialogueGpt(
            0,
            question,
            SystemClock.uptimeMillis() - startTime
        )
        // Resetting startTime here makes the later video tracking measure only the time after the
        // GPT answer.
        startTime = SystemClock.uptimeMillis()

        // 获取GPT任务结果
        val gptResultInfo = withContext(Dispatchers.IO) {
            RetrofitClient.create(ConfigApi::class.java).pollGptResult(gptTaskResult)
        }

        // Checked in this order: illegal text (code 1, text-illegal message), then the usage limit
        // (code 3), then any other failure (GPT_GENERATE_FAILURE, code 5).
        if (gptResultInfo.isIllegalText()) {
            throw ExportException(ExportErrorCode.TEXT_ILLEGAL, "文本不合规")
        } else if (gptResultInfo.isExceededTimes()) {
            throw ExportException(ExportErrorCode.GPT_TIMES_LIMIT, "次数限制")
        } else if (!gptResultInfo.isSuccess()) {
            throw ExportException(ExportErrorCode.GPT_GENERATE_FAILURE, "GPT生成结果失败")
        }

        // A null answer becomes an empty string and still goes on to the language check.
        val result = gptResultInfo.choices ?: ""
        syncProjectConfigInfo(result)
    }

    /**
     * 调用接口获取工程模板信息
     */
    private suspend fun syncProjectConfigInfo(result: String) {
        // The GPT text is tracked first and later replaced by the text the language check returns,
        // if any.
        templateText = result
        var resultText = result
        val configInfo = withContext(Dispatchers.IO) {

            // 校验文案语言，并返回语言码
            val bodyList = mutableListOf<CheckLanguageListBody>().apply {
                // Only one entry is sent and only the first result is read. A null list gives an
                // empty language code; an empty list makes get(0) throw.
                add(CheckLanguageListBody("key", result))
            }
            val checkLanguageResultEntity =
                aiDialogueApi.checkLanguage(CheckLanguageBody(bodyList))
            val resultItem = checkLanguageResultEntity.list?.get(0)
            val selectLanguageCode = resultItem?.lang_code ?: ""
            // The language check may return its own version of the text, and that version is what
            // goes into the video.
            resultText = resultItem?.text ?: resultText

            // 根据语言码获取模板信息
            val body = ProjectArgsReq(listOf(ProjectArgs(selectLanguageCode)))
            // Fetches the template for the detected language; an empty list from the server makes
            // list[0] throw.
            aiDialogueApi.getProjectArgs(body).list[0]
        }
        templateText = resultText
        val templateId = configInfo.templateId
        val langCode = configInfo.langCode
        val lang = configInfo.lang
        // If any of the three fields is missing, this becomes LANGUAGE_MATCH_ERROR, tracked as
        // code 6.
        if (templateId.isNullOrEmpty() || langCode.isNullOrEmpty() || lang.isNullOrEmpty()) {
            throw ExportException(ExportErrorCode.LANGUAGE_MATCH_ERROR, "用户输入的语言不匹配，找不到对应模版")
        }
        // exportProject converts templateId with toLong and both langCode and lang with toInt, so
        // non-numeric values throw there.
        exportProject(templateId, langCode, lang, resultText)
    }

    /**
     * 导出视频
     */
    private suspend fun exportProject(
        templateId: String, langCode: String, lang: String, text: String
    ) {
        // 解析工程
        createAndExportProject(
            templateId = templateId.toLong(),
            langCode = langCode.toInt(),
            ttsNum = lang.toInt(),
            textList = listOf(text),
            onExportProjectCreated = { questionVideoId, info ->
                updateAiDialogueTask(1, info, questionVideoId)
                syncExportResult()
            },
            onExportFailure = {
                it.printStackTrace()
                handleError(it)
            }
        )
    }

    /**
     * 创建并导出工程信息
     *
     * @param templateId 模板id
     * @param langCode 用于获取数字人资源的id
     * @param ttsNum 发音人id
     * @param textList 导入的文稿列表，顺序是按照工程中场景的顺序来的
     * @param onExportProjectCreated 视频开始导出，返回视频id和工程信息
     * @param onExportFailure 创建或导出工程过程中出现异常，无法导出视频
     */
    private suspend fun createAndExportProject(
        templateId: Long,
        langCode: Int,
        ttsNum: Int,
        textList: List<String>,
        onExportProjectCreated: suspend (questionVideoId: Long, info: ProjectNode) -> Unit,
        onExportFailure: (throwable: Throwable) -> Unit,
    ) {
        // Parse failures are reported through onExportFailure rather than thrown, so this method
        // returns normally and the error reaches handleError through the callback.
        val templateInfo = ompResourceParser.parseProject(templateId)
            ?: return onExportFailure(
                ExportException(
                    ExportErrorCode.PARSE_TEMPLATE_ERROR,
                    "模板解析失败"
                )
            )
        val scenes = templateInfo.getCommonScenes()
        // 发音人资源
        val voice = getOmpResource(ttsNum, ResourceType.VOICE)
        scenes.forEachIndexed { index, sce ->
            // 设置发音人
            sce.setDub(
                dubId = voice.id.toString(),
                ttsId = voice.algorithmID,
                langCode = voice.voiceLangCode,
                estimation = OmpResource.getVoiceRate(voice.id, voice.voiceLangCode),
                voiceStyle = OmpResource.getVoiceStyle(voice.id),
            )
            // Avatar failures are caught per scene and only printed, so that scene is exported
            // without the avatar change.
            try {
                // 获取数字人数据
                val humanThumb = getOmpResourceThumb(langCode, ResourceType.AVATAR.value)
                sce.setHuman(
                    templateInfo,
                    langCode.toString(),
                    humanThumb.firstOrNull().orEmpty(),
                    null,
                    HumanOptionsEntity.HumanType.DEFAULT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Texts are matched to scenes by index. For example, one text and three scenes fills
            // scene 0 only, and the other scenes keep the template's text.
            if (textList.size > index) {
                sce.setText(textList[index], true)
            }
        }

        // No screen is at hand to draw a cover from, so the project takes the template's
        // thumbnail.
        val projectSaveHelper = ProjectSaveHelper()
        // The project is saved after the scene edits, so it contains the voice, avatar and text
        // set above.
        projectSaveHelper.createProject(templateInfo)
        val projectInfo =
            projectSaveHelper.projectNode ?: return onExportFailure(
                ExportException(
                    ExportErrorCode.CREATE_PROJECT_ERROR,
                    "生成工程失败"
                )
            )
        projectViewModel.bindProject(templateInfo, projectInfo)

        // Shared by the voice helper's exception hook and a failed check result, so both report
        // MATCH_VOICE_ERROR (code 4).
        val noMatchVoice: () -> Unit = {
            onExportFailure(ExportException(ExportErrorCode.MATCH_VOICE_ERROR, "发音人不匹配"))
        }

        // 先检测工程文件的合规性
        voiceHelper.onException = { noMatchVoice() }
        // doAdjust = false only checks the voice. Everything after this point happens in
        // callbacks, so createAndExportProject returns before the export finishes.
        voiceHelper.checkVoice(templateInfo, doAdjust = false) { checkResult ->
            if (!checkResult.isSuccess) return@checkVoice noMatchVoice()
            // The export runs in a new main-scope coroutine. Its success callback passes the
            // export's taskId as the video id to onExportProjectCreated, which sets status 1 and
            // starts polling. Any non-cancellation failure goes to onExportFailure.
            MainScope().launch {
                // 校验通过后导出视频
                exportHelper.export(
                    ExportParams(
                        projectNode = projectInfo,
                        title = projectSaveHelper.getTitle(templateInfo),
                        project = templateInfo,
                        projectDuration = projectSaveHelper.calculateDuration(templateInfo),
                        isCheckedText = checkResult.isCheckedText,
                        failCustomShow = onExportFailure,
                        // the video's cover is drawn from the first scene on the screen at hand, as the editors draw theirs
                        coverInvoke = { AppManager.getTopActivity()?.let { ScenesCoverDrawer(it).drawScene(templateInfo, templateInfo.scenes.first(), false) } },
                        successExport = { created -> onExportProjectCreated(created.taskId, projectInfo) },
                    )
                )
            }.invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    onExportFailure(it)
                }
            }
        }
    }

    /**
     * 失败处理逻辑
     */
    private fun handleError(throwable: Throwable) {
        // For errors other than ExportException, the user text depends only on connectivity: the
        // network error text when offline, the server error text otherwise.
        val exportException = throwable as? ExportException
        val errText = exportException?.run {
            when (code) {
                ExportErrorCode.TEXT_ILLEGAL -> R.string.ai_dialogue_message_text_illegal
                ExportErrorCode.GPT_TIMES_LIMIT -> R.string.ai_dialogue_message_server_error_and_retry
                ExportErrorCode.MATCH_VOICE_ERROR -> R.string.ai_dialogue_message_match_error
                else -> R.string.ai_dialogue_message_server_error_and_retry
            }
        } ?: run {
            if (NetworkUtils.isNetworkAvailable(context)) {
                R.string.ai_dialogue_message_server_error_and_retry
            } else {
                R.string.ai_dialogue_message_net_error_and_retry
            }
        }

        // Numeric code for tracking. Unmapped ExportException codes give 5. For other errors, a
        // full cloud space gives 18, another CloudException gives 5, and anything else gives 5
        // online or 2 offline; for example, an IOException while offline is tracked as 2.
        val errCode = exportException?.run {
            when (code) {
                ExportErrorCode.TEXT_ILLEGAL -> 1
                ExportErrorCode.GPT_TIMES_LIMIT -> 3
                ExportErrorCode.MATCH_VOICE_ERROR -> 4
                ExportErrorCode.LANGUAGE_MATCH_ERROR -> 6
                ExportErrorCode.PARSE_TEMPLATE_ERROR -> 7
                ExportErrorCode.CREATE_PROJECT_ERROR -> 8
                ExportErrorCode.CLOUD_RESOURCE_INVALID -> 9
                ExportErrorCode.IMPORT_AUTH_FAILURE -> 10
                ExportErrorCode.CLOUD_SPACE_ACQUIRE_FAILURE -> 11
                ExportErrorCode.FREE_USER_CONTAIN_VIP_RESOURCE -> 12
                ExportErrorCode.FREE_USER_NOT_ENOUGH_TIME -> 13
                ExportErrorCode.FREE_USER_EXCEEDED_EXPORT_TIME -> 14
                ExportErrorCode.FREE_USER_NOT_ENOUGH_SPACE -> 15
                ExportErrorCode.FREE_USER_EXCEED_TWO_MINUTE -> 16
                ExportErrorCode.VIP_NOT_ENOUGH_TIME -> 17
                ExportErrorCode.VIP_NOT_ENOUGH_SPACE -> 18
                ExportErrorCode.VIP_EXCEED_TWO_MINUTE -> 19
                ExportErrorCode.EXPORT_ERROR -> 20
                else -> 5
            }
        } ?: run {
            val cloudException = throwable as? CloudException
            cloudException?.run {
                if (CloudException.isSpaceFull(this)) 18 else 5
            } ?: if (NetworkUtils.isNetworkAvailable(context)) 5 else 2
        }
        // The raw exception message is shown only outside official release builds.
        val msg = throwable.message ?: ""
        showToast(msg)

        // Measured from the last startTime, which on the GPT path is the moment the GPT answer
        // arrived.
        val duration = SystemClock.uptimeMillis() - startTime
        TrackCommon.trackAiDialogueVideo(
            1,
            templateText,
            duration,
            errCode.toString(),
            msg
        )

        // templateText is reset so the next run tracks its own text; showError then marks the
        // current task failed.
        templateText = ""
        showError(context.getString(errText))
    }

    private fun showToast(msg: String) {
        if (DebugHelper.isReleaseOfficial()) return
        ToastUtils.show(context, msg, Toast.LENGTH_LONG)
    }

    /**
     * 轮询获取视频导出结果
     */
    private suspend fun loopVideoResult(videoId: Long): VideoDetailNode {
        // The loop has no attempt limit. It queries every five seconds while the status is 1 and
        // ends only on another status, a thrown exception, or cancellation during delay.
        var videoDetailInfo: VideoDetailNode
        do {
            videoDetailInfo = aiDialogueApi.getVideoDetail(videoId)
            if (videoDetailInfo.status != 1) break
            // 轮询间隔
            delay(5000)
        } while (true)
        return videoDetailInfo
    }

    /**
     * 下载文件
     */
    private fun downloadFile(url: String) {
        // Saves into the shared thumbnail folder and replaces any file with the same name. An
        // empty or null result skips the rename, and all exceptions are only printed.
        try {
            val targetPath = AIDialogueTaskManager.thumbDir
            val downloadDir = CydalinDriveApi.simpleDownload(
                url,
                targetPath,
                CheckNameMode.REPLACE
            ) ?: ""
            if (downloadDir.isNotEmpty()) {
                renameFile(downloadDir, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun renameFile(filePath: String, targetName: String) {
        val currentFile = File(filePath)
        // Skips paths that are not regular files or that already have the target name; the result
        // of renameTo is not checked.
        if (!currentFile.isFile || currentFile.name.equals(targetName)) {
            return
        }
        val targetPath = currentFile.parentFile?.absolutePath + File.separator + targetName
        val targetFile = File(targetPath)
        currentFile.renameTo(targetFile)
    }

    /**
     * 展示错误
     */
    private fun showError(errText: String) {
        // The task and message are updated while they are still current, because both update
        // methods return early once the current fields are null.
        updateAiDialogueTask(status = 3)
        updateAiDialogueMessage(errText)
        currentTask = null
        currentMessage = null
    }

    /**
     * On success the task moves to status 2. The message gets the video info, and its text becomes
     * null because updateAiDialogueMessage always overwrites content.
     */
    private fun onExportSuccess(videoResultInfo: VideoDetailNode) {
        val duration = SystemClock.uptimeMillis() - startTime
        TrackCommon.trackAiDialogueVideo(
            0,
            templateText,
            duration
        )
        templateText = ""
        updateAiDialogueTask(status = 2)
        updateAiDialogueMessage(info = videoResultInfo)
        currentTask = null
        currentMessage = null
    }
}
