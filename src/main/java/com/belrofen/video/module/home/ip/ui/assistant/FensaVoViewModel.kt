package com.belrofen.video.module.home.ip.ui.assistant

import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import com.google.gson.Gson
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.api.ChatItem
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.api.CreateImageData
import com.belrofen.video.module.common.api.CreateImageDataRes
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.api.GenerateIpBody
import com.belrofen.video.module.common.api.GenerateIpTaskResult
import com.belrofen.video.module.common.api.History
import com.belrofen.video.module.common.api.ResetIpSetBody
import com.belrofen.video.module.common.api.STTBody
import com.belrofen.video.module.common.api.STTStreamData
import com.belrofen.video.module.common.api.TTSBody
import com.belrofen.video.module.common.api.TTSStreamData
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.home.ip.model.FensaVoConversation
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket

internal object L {
    inline fun i(msg: () -> String) = AppLogger.info("FensaVo", msg())
}

internal fun String.logD() = AppLogger.d("FensaVo", this)

/**
 * The IP assistant's data: the user's IP profiles, the interview chat streamed from the generate
 * URL, the profile summary task, the digital-human image and the speech sockets.
 */
class FensaVoViewModel : ViewModel() {

    /** Recorded 16 kHz mono 16-bit PCM; [duration] is in milliseconds. */
    class STTSourceData(val data: ByteArray) {
        val duration: Long get() = data.size / 32L
    }

    private val api = RetrofitClient.create(FensaVoApi::class.java)
    private val fensaVoDao by lazy(FensaVoDaoProvider)
    private val gson = Gson()

    val handler = Handler(Looper.getMainLooper())
    var sttWebSocket: WebSocket? = null
    var ttsWebSocket: WebSocket? = null

    private val _userIps = MutableLiveData<List<UserIp>?>()
    val userIps: LiveData<List<UserIp>?> get() = _userIps

    /** Null when the server answers with an error status. */
    suspend fun getUserIp(): List<UserIp>? {
        val response = api.getUserIp()
        val list = if (response.isSuccessful) response.body() else null
        _userIps.postValue(list)
        return list
    }

    suspend fun getHistory(): List<History> = api.getHistory()

    suspend fun saveUserIp(userIp: UserIp): UserIp =
        userIp.id?.let { api.updateUserIp(it, userIp) } ?: api.saveUserIp(userIp)

    /**
     * Clears a finished interview (its history and profile) so the next chat starts afresh;
     * [onResult] hears whether a reset was made.
     */
    fun checkReset(onResult: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val history = api.getHistory()
            val finished = history.isNotEmpty() && getUserIp().isNullOrEmpty().not()
            if (finished) resetIp()
            onResult(finished)
        }.invokeOnCompletion(FensaVoViewModelCheckResetExceptionHandler(onResult))
    }

    /** Drops the user's profile and the chat behind it, here and on the server. */
    suspend fun resetIp() {
        api.deleteUserIp()
        api.resetIpSet(ResetIpSetBody())
        withContext(Dispatchers.IO) { fensaVoDao.deleteAll() }
    }

    /** The red dot invites users who have no IP profile yet, logged in or not. */
    fun checkIpRedDotShow(callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val action = if (!accountService().value.isLogin()) {
                FensaVoViewModelCheckIpRedDotShowCallbackTrue(callback)
            } else if (getUserIp().isNullOrEmpty()) {
                FensaVoViewModelCheckIpRedDotShowCallbackTrue(callback)
            } else {
                FensaVoViewModelCheckIpRedDotShowCallbackFalse(callback)
            }
            action()
        }.invokeOnCompletion(FensaVoViewModelCheckIpRedDotShowExceptionHandler())
    }

    /**
     * Streams the assistant's answer to [content], given the chat so far. Callbacks run on the main
     * thread.
     */
    fun generateIpStream(
        content: String?,
        history: List<ChatItem>,
        onStart: () -> Unit,
        onCollect: (String, String, Choices?, Int, String?) -> Unit,
        onEnd: (String, Choices?) -> Unit,
        onError: (Throwable) -> Unit,
        onNetworkError: (Int, String?) -> Unit,
    ): Job {
        val body = gson.toJson(GenerateIpBody(history = history, content = content))
        val request = Request.Builder()
            .url(GENERATE_URL)
            .post(body.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        val call = RetrofitClient.client.newCall(request)
        return viewModelScope.launchSafely(Dispatchers.IO) {
            GenerateIpStreamTask(call, onEnd, onCollect, onStart, onError, onNetworkError).run()
        }.also { job -> job.invokeOnCompletion { if (it != null) call.cancel() } }
    }

    /**
     * Asks for the IP profile that the whole chat makes and waits for it; throws when the task
     * fails.
     */
    suspend fun finishIp(history: List<ChatItem>): GenerateIpTaskResult {
        val task = api.finishIp(GenerateIpBody(task_type = "ip_summarize", stream = false, history = history))
        val taskId = task.task_id ?: throw IllegalStateException("no task id")
        while (true) {
            val result = api.generateTaskResult(taskId)
            when {
                result.isSuccess() -> return result
                result.isGenerating() -> delay(POLL_INTERVAL)
                else -> throw IllegalStateException(result.message ?: "status ${result.status}")
            }
        }
    }

    /** Keeps a finished exchange of the chat on the device. */
    suspend fun saveConversation(conversation: FensaVoConversation) = withContext(Dispatchers.IO) {
        fensaVoDao.insert(conversation)
    }

    suspend fun localConversations(userId: Long): List<FensaVoConversation> = withContext(Dispatchers.IO) {
        fensaVoDao.queryAll(userId)
    }

    /** The image settings last saved, or the user's own resources when there are none. */
    suspend fun getCurrentImage(): CreateImageData {
        val saved = api.getCreatedImage().takeIf { it.isSuccessful }?.body()
            ?.maxByOrNull { it.update_time }?.customize_detail
        if (!saved.isNullOrEmpty()) {
            return gson.fromJson(saved, CreateImageData::class.java)
        }
        return CreateImageData(
            human = CreateImageDataRes(res_id = getAvatarResourceId()),
            tts = CreateImageDataRes(res_id = getDubResourceId()),
        )
    }

    /** The first resource of [type] that the user owns, or null. */
    suspend fun getAuthResource(type: Int): ResourceNode? =
        Omp.api.authResource(1, 1, type).list?.firstOrNull()

    suspend fun checkResourceOffline(id: Int): Boolean =
        Omp.api.checkResourceState(ResourceAuthBody(mutableListOf(id))).firstOrNull()?.isOffline() ?: true

    suspend fun getHotAvatar(): ResourceNode? =
        firstOf(CategoryTreeManager.instance.getSearchAvatarId())

    suspend fun getHotDub(): ResourceNode? =
        firstOf(CategoryTreeManager.instance.getSearchVoiceId())

    private suspend fun firstOf(categoryIds: String?): ResourceNode? {
        if (categoryIds.isNullOrEmpty()) return null
        return Omp.api.resourcePage(ResourcePageBody(categoryIds, 1, 1, LanguageInstance.ompLang())).list?.firstOrNull()
    }

    /**
     * Sends recorded speech to the recognition socket: the audio in one frame, then the end mark.
     */
    fun sendVoice(
        source: STTSourceData,
        onCollect: ((code: Int, result: STTStreamData) -> Unit)?,
        onComplete: ((duration: Long, isLastOne: Boolean) -> Unit)?,
        onError: ((duration: Long, throwable: Throwable) -> Unit)?,
    ) {
        sttWebSocket?.let { closeWebSocket(it) }
        val request = Request.Builder().url(STT_URL).build()
        val socket = RetrofitClient.client.newWebSocket(
            request, STTWebSocketListener(onError, source, this, onComplete, onCollect)
        )
        sttWebSocket = socket
        socket.send(gson.toJson(STTBody(Base64.encodeToString(source.data, Base64.NO_WRAP))))
        socket.send(gson.toJson(STTBody(status = 2)))
    }

    /**
     * Hands [text] to the speech socket to read aloud, opening it for the first piece; audio
     * arrives in chunks through [onCollect] until [stopVoice] marks the end of the text.
     */
    fun playVoice(
        text: String,
        onCollect: ((result: TTSStreamData) -> Unit)?,
        onComplete: ((isLastOne: Boolean) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    ) {
        val socket = ttsWebSocket ?: RetrofitClient.client.newWebSocket(
            Request.Builder().url(TTS_URL).build(), TTSWebSocketListener(onError, onCollect, this, onComplete)
        ).also { ttsWebSocket = it }
        socket.send(gson.toJson(TTSBody(text, 1)))
    }

    fun stopVoice() {
        ttsWebSocket?.send(gson.toJson(TTSBody("", 2)))
    }

    fun closeVoice() {
        ttsWebSocket?.let { closeWebSocket(it) }
        ttsWebSocket = null
    }

    fun closeWebSocket(webSocket: WebSocket) {
        runCatching { webSocket.close(1000, null) }
    }

    override fun onCleared() {
        super.onCleared()
        sttWebSocket?.let { closeWebSocket(it) }
        ttsWebSocket?.let { closeWebSocket(it) }
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val GENERATE_URL = "https://api.avatar-studio.example/v1/bbao/user/customized/generate"
        private const val STT_URL = "wss://api.avatar-studio.example/v1/bbao/stt/stream"
        private const val TTS_URL = "wss://api.avatar-studio.example/v1/bbao/tts/stream"
        private const val POLL_INTERVAL = 1000L
    }
}
