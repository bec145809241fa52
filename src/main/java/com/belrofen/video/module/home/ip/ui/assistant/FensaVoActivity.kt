/*
 * Runs the IP assistant chat. It restores the chat (server first, device copy offline) or types a
 * greeting and then asks for the first question. Each answer goes through sendText, which streams
 * the reply into the adapter through handler objects that share the sent and received rows by
 * reference. Both sides of the chat are also stored on the device, and recorded speech is
 * recognized before it is sent. Replies can be read aloud unless muted, and confirming the summary
 * turns the chat into a saved profile and opens the result screen.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.api.ChatItem
import com.belrofen.video.module.common.api.Choices
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.copyText
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.AudioPermissionHelper
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.home.ip.databinding.ActivityFensaVoBinding
import com.belrofen.video.module.home.ip.model.FensaVoConversation
import com.belrofen.video.module.home.ip.view.AudioRecordEffectView
import com.belrofen.video.module.home.ip.view.LoadingTextView
import com.belrofen.video.module.home.ip.view.VoiceBeatView
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * The IP assistant: an interview chat that builds the user's personal IP profile. Answers are typed
 * (or recorded), each answer streams the next question back, and confirming the final summary turns
 * the chat into a saved profile.
 */
@Route(path = "/module_home_ip/ip_assistant")
class FensaVoActivity : BaseActivity(), ConversationAdapter.MenuActionListener,
    LoadingTextView.TypeWriterListener {

    private val bindingProvider = ViewBindingProvider(ActivityFensaVoBinding::class.java)
    val binding: ActivityFensaVoBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    private val viewModel: FensaVoViewModel by viewModels()

    /**
     * The adapter rows use view types 1 for the greeting, 2 for assistant replies, 3 for user
     * answers and 5 for the customize invite; only types 2 and 3 count as chat history.
     */
    var conversationAdapter: ConversationAdapter? = null

    /**
     * Kept as a Lazy so that onDestroy can test isInitialized and release the player only when one
     * was created. The callback resets the beat view through runOnUiThread, so it may be called
     * from any thread.
     */
    private val voicePlayerLazy = lazy {
        VoicePlayer(this) {
            runOnUiThread { binding.voiceBeatView.setCurrentState(VoiceBeatView.STATE_UNMUTE) }
        }
    }
    val voicePlayer: VoicePlayer by voicePlayerLazy

    private val entrance: String? by lazy { intent.getStringExtra("ARG_ENTRY") }

    /**
     * Only one reply stream runs at a time: sendText cancels the previous job before starting the
     * next, and onDestroy cancels the last one.
     */
    private var streamJob: Job? = null
    /**
     * Set only while the greeting is being typed out; the typing callbacks and onResume and
     * onPause forward their state to it, and it is cleared once all its messages are out.
     */
    private var guideQueue: MessageQueue? = null

    /**
     * A stored value of null, meaning never set, counts as not muted, so speech is on by default.
     */
    private val canVoice: Boolean
        get() = MMKVManger.isIpVoiceMute() != true

    override fun initView() {
        super.initView()
        toImmersive()
        binding.toolbar.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener { finish() }
        conversationAdapter = ConversationAdapter(this, this).also { it.menuActionListener = this }
        binding.rvConversation.layoutManager = LinearLayoutManager(this)
        binding.rvConversation.adapter = conversationAdapter
        // Rows are rebound for every streamed chunk: a cross-fade per change would overlap the last one's,
        // and RecyclerView loses track of the faded-out rows that scroll away meanwhile.
        (binding.rvConversation.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.ivSend.onLightClickListener {
            // Blank input is dropped here, because sendText with empty text means asking for the
            // next question rather than sending an answer.
            val text = binding.etInputText.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@onLightClickListener
            binding.etInputText.setText("")
            TrackCommon.ipSTTButtonClick(true)
            sendText(text)
        }
        binding.ivType.onLightClickListener {
            // Switches between typing and holding to talk.
            if (binding.inputLayout.isVisible) {
                binding.inputLayout.visibility = View.GONE
                binding.audioRecordEffectView.visibility = View.VISIBLE
            } else {
                binding.audioRecordEffectView.visibility = View.GONE
                ShowInputAction(this)()
            }
        }
        // A recording asks for the microphone first and shows the recognition layer (cancel, finish); its PCM comes to
        // onSpeaking, kept in its key until the recording ends and is sent.
        binding.audioRecordEffectView.onPrepareRecord = { AudioPermissionHelper.checkRecordAudioPermission(this) }
        // The returned key carries this recording's buffer, and onSpeaking and onFinishSpeak both
        // receive it, so each recording fills its own buffer.
        binding.audioRecordEffectView.onStartRecord = {
            resizeRecognizeLayout()
            binding.recognizeTextLayout.visibility = View.VISIBLE
            AudioRecordEffectView.Key(data = ByteArrayOutputStream())
        }
        binding.audioRecordEffectView.onSpeaking = { key, data, _ -> (key?.data as? ByteArrayOutputStream)?.write(data) }
        // The PCM is written to a fixed cache file that each new recording overwrites; a canceled
        // recording, or one without a buffer, sends nothing.
        binding.audioRecordEffectView.onFinishSpeak = { key, _, isCanceled, _ ->
            binding.recognizeTextLayout.visibility = View.GONE
            val pcm = (key?.data as? ByteArrayOutputStream)?.toByteArray()
            if (!isCanceled && pcm != null) sendRecord(File(cacheDir, "ip_voice.pcm").apply { writeBytes(pcm) })
        }
        binding.ivCancelRecord.onLightClickListener { binding.audioRecordEffectView.cancelRecord() }
        binding.ivDownward.onLightClickListener { FinishRecordAction(this)() }
        binding.voiceBeatView.muteDrawbleId = R.drawable.ic32_preview_volume_off
        binding.voiceBeatView.unmuteDrawbleId = R.drawable.ic32_preview_volume_up
        // The starting icon follows the stored mute setting.
        binding.voiceBeatView.setCurrentState(if (canVoice) VoiceBeatView.STATE_UNMUTE else VoiceBeatView.STATE_MUTE)
        binding.voiceBeatView.listener = object : VoiceBeatView.Listener {
            // Muting also stops the audio now playing and closes the voice stream; unmuting only
            // stores the setting and resumes nothing.
            override fun onMute(fromUser: Boolean) {
                MMKVManger.setIpVoiceMute(true)
                stopVoicePlayer()
                TrackCommon.ipTTSButtonClick(false)
            }

            override fun onUnmute(fromUser: Boolean) {
                MMKVManger.setIpVoiceMute(false)
                TrackCommon.ipTTSButtonClick(true)
            }

            override fun onPlaying(fromUser: Boolean) {}
        }
        binding.voiceBeatView.onLightClickListener { binding.voiceBeatView.toggle(true) }
        // Both finish controls go through the confirm dialog rather than finishing the profile at
        // once.
        val finishClick = View.OnClickListener { showConfirmFinish() }
        binding.btnFinishIp.setOnClickListener(finishClick)
        binding.ivFinishIp.setOnClickListener(finishClick)
        binding.btnRetry.onLightClickListener { loadConversation() }
        // The finish controls stay hidden until something calls setCanFinishCustomize(true).
        setCanFinishCustomize(false)
        TrackCommon.ipCreateShow(entrance)
        loadConversation()
    }

    /** Restores the chat in progress from the server, or starts the interview. */
    private fun loadConversation() {
        // The error views are reset first, so a retry starts from the loading state.
        binding.gifLoading.visibility = View.VISIBLE
        binding.ivError.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
        lifecycleScope.launchSafely {
            // If the server fails and the device holds no messages either, the server's exception
            // is thrown again and the completion handler shows the error views.
            val items = try {
                // Among the records with status 1, the one with the largest create_time wins, with
                // null read as 0. For times 100 and 250 the chat of the second is used, and with
                // no such record the list is empty.
                viewModel.getHistory().filter { it.status == 1 }.maxByOrNull { it.create_time ?: 0L }?.chat_items.orEmpty()
            } catch (e: Exception) {
                // Offline, the chat kept on the device stands in for the server's.
                viewModel.localConversations(accountService().value.userInfo.uid)
                    .map { ChatItem(it.role, it.message) }.ifEmpty { throw e }
            }
            binding.gifLoading.visibility = View.GONE
            // The greeting always heads the list. It is never sent as history, because chatHistory
            // keeps only types 2 and 3.
            val guide = Conversation(1, message = getStr(R.string.ip_assistant_guide), isGuideMessage = true)
            // An empty chat plays the typed greeting and then asks for the first question; a
            // restored chat appears at once with input open.
            if (items.isEmpty()) {
                playGuide(guide)
            } else {
                conversationAdapter?.addConversations(listOf(guide) + items.map {
                    // Only the user role maps to a user row (3); any other role, the assistant's
                    // included, becomes a reply row (2).
                    Conversation(if (it.role == Conversation.ROLE_USER) 3 else 2, message = it.content)
                })
                scrollToBottom()
                setInputStatus(0)
            }
            checkCustomizeCoroutine()
        }.invokeOnCompletion {
            // A cancellation, such as the activity closing during the load, leaves the error views
            // hidden.
            if (it != null && it !is CancellationException) {
                binding.gifLoading.visibility = View.GONE
                binding.ivError.visibility = View.VISIBLE
                binding.tvError.visibility = View.VISIBLE
                binding.btnRetry.visibility = View.VISIBLE
            }
        }
    }

    /** Types the greeting out, then asks the first question. */
    private fun playGuide(guide: Conversation) {
        // Each greeting is put in animatedText before it is added, so the adapter can tell it is
        // to be typed. After the last one, sendText("") asks the server for the first question,
        // and poll starts the queue.
        guideQueue = MessageQueue(listOf(guide), onDequeue = {
            conversationAdapter?.animatedText?.add(it.message.toString())
            conversationAdapter?.addConversation(it)
        }, onAllDequeued = {
            guideQueue = null
            sendText("")
        }).also { it.poll() }
    }

    override fun onTypingStart(text: CharSequence) {
        guideQueue?.apply {
            isTyping = true
            typingText = text
        }
    }

    override fun onTyping(text: CharSequence, index: Int) {
        guideQueue?.typingIndex = index
    }

    /**
     * The next queued message is polled only once the current one has been fully typed.
     */
    override fun onTypingEnd(text: CharSequence) {
        guideQueue?.apply {
            isTyping = false
            poll()
        }
    }

    override fun onResume() {
        super.onResume()
        // The queue is told when the activity comes back, and polled, so a message held back while
        // paused can go out.
        guideQueue?.apply {
            isActivityResumed = true
            poll()
        }
    }

    override fun onPause() {
        super.onPause()
        guideQueue?.isActivityResumed = false
    }

    /** Invites a user who has a profile but no own avatar yet to customize one. */
    suspend fun checkCustomize() {
        // The invite appears only when the user already has a profile but no avatar resource yet.
        if (viewModel.getUserIp().isNullOrEmpty()) return
        if (viewModel.getAvatarResourceId() != null) return
        // The loader's text is used when it returns one; otherwise the built-in invite string is
        // used.
        val message = CustomizeDefaultDetailLoader()() ?: getStr(R.string.ip_assistant_customize_invite)
        conversationAdapter?.addConversation(Conversation(5, message = message))
        scrollToBottom()
    }

    /** The chat so far, as the server reads it. */
    private fun chatHistory(): List<ChatItem> = conversationAdapter?.conversations.orEmpty()
        .filter { (it.viewType == 2 || it.viewType == 3) && it.status == Conversation.STATUS_SUCCESS && !it.message.isNullOrEmpty() }
        .map {
            ChatItem(
                if (it.isUser) Conversation.ROLE_USER else Conversation.ROLE_ASSISTANT,
                it.message.toString(), 1
            )
        }

    /**
     * Sends [text] as the user's answer and streams the reply; an empty [text] asks for the next
     * question without an answer. [sendConversation] is an answer already on the list (a resend
     * or a recording); otherwise a new one is added.
     */
    fun sendText(text: String, sendConversation: Conversation? = null) {
        // History is taken before the new answer is added, so the answer goes only as the request
        // text and not twice.
        val history = chatHistory()
        // The sent and received rows are held in Refs shared by all the stream handlers, so a row
        // one handler creates or replaces is seen by the others and by onEnd.
        val sendRef = Ref.ObjectRef<Conversation?>()
        sendRef.element = sendConversation
        // A resend or edit passes its existing row; empty text asks for a question and adds no
        // user row.
        if (sendConversation == null && text.isNotEmpty()) {
            sendRef.element = Conversation(3, message = text, status = Conversation.STATUS_GENERATING).also {
                conversationAdapter?.addConversation(it)
            }
            scrollToBottom()
        }
        val receivedRef = Ref.ObjectRef<Conversation?>()
        // Input is locked while the reply streams; the handlers and onError decide when it opens
        // again.
        setInputStatus(1)
        streamJob?.cancel()
        streamJob = viewModel.generateIpStream(
            text.ifEmpty { null }, history,
            onStart = SendTextPrepareAction(sendRef, receivedRef, this),
            onCollect = SendTextStreamHandler(receivedRef, canVoice, this),
            onEnd = { text, choices ->
                SendTextReplyHandler(receivedRef, lifecycleScope, canVoice, this)(text, choices)
                receivedRef.element?.message?.let { keep(Conversation.ROLE_ASSISTANT, it.toString()) }
            },
            onError = SendTextErrorHandler(this, TASK_TYPE, sendRef, receivedRef, canVoice),
            onNetworkError = SendTextFailureHandler(this, TASK_TYPE, sendRef, receivedRef, canVoice),
        )
        // A non-empty answer is stored on the device when it is sent, without waiting for the
        // reply.
        if (text.isNotEmpty()) keep(Conversation.ROLE_USER, text)
    }

    /** Keeps a message of the chat on the device. */
    private fun keep(role: String, message: String) {
        // Fire and forget: the write is tied to the activity's lifecycle and its result is not
        // used.
        lifecycleScope.launchSafely {
            viewModel.saveConversation(
                FensaVoConversation(
                    userId = accountService().value.userInfo.uid, message = message, metadata = null, role = role, code = 0
                )
            )
        }
    }

    private fun sendRecord(file: File) {
        lifecycleScope.launchSafely {
            // The recording gets a new user row in the generating state; if recognition or sending
            // fails, input opens again.
            SendVoiceSuspendAction(file, this@FensaVoActivity, Conversation(3, status = Conversation.STATUS_GENERATING)).run()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) setInputStatus(0)
        }
    }

    /** Recognizes recorded speech; [onSuccess] hears the text of each chunk. */
    fun sendVoice(
        data: FensaVoViewModel.STTSourceData,
        type: Int,
        onSuccess: (String?, String, Boolean) -> Unit,
        onError: (String?, Throwable) -> Unit,
    ) {
        // The id ties recognized text to a row; without an adapter it is the empty string. Errors
        // are passed back on the UI thread.
        val id = conversationAdapter?.generateId()
        viewModel.sendVoice(
            data,
            onCollect = SendVoiceChunkHandler(onSuccess, id.orEmpty()),
            onComplete = { duration, _ -> TrackCommon.ipSTTDone(type, null, duration) },
            onError = { duration, throwable ->
                TrackCommon.ipSTTDone(0, throwable.message, duration)
                runOnUiThread { onError(id, throwable) }
            },
        )
    }

    /** 0: ready for an answer; 1: a reply is streaming; 2: the summary waits for a decision. */
    fun setInputStatus(status: Int) {
        // Status 2 leaves the text field enabled but send and recording disabled; the AI tip shows
        // only while a reply streams (status 1).
        binding.ivSend.isEnabled = status == 0
        binding.etInputText.isEnabled = status != 1
        binding.audioRecordEffectView.isEnabled = status == 0
        binding.tvAiTips.isVisible = status == 1
    }

    fun setCanFinishCustomize(canFinish: Boolean) {
        binding.btnFinishIp.isVisible = canFinish
        binding.ivFinishIp.isVisible = canFinish
        binding.tvFinishIp.isVisible = canFinish
    }

    fun onError(taskType: String, sendConversation: Conversation?, receivedConversation: Conversation?) {
        // The answer is marked failed so it can be resent. A reply row that got no text is
        // removed, and a reply with partial text stays.
        sendConversation?.let {
            it.status = Conversation.STATUS_FAILURE
            conversationAdapter?.updateConversation(it)
        }
        receivedConversation?.let {
            if (it.message.isNullOrEmpty()) conversationAdapter?.removeConversation(it)
        }
        showToast(R.string.net_error)
    }

    fun updateCurrentConversation(conversation: Conversation, payload: Any? = null) {
        conversationAdapter?.updateConversation(conversation, payload)
    }

    fun scrollToBottom() {
        val count = conversationAdapter?.itemCount ?: 0
        // With no rows there is nothing to scroll to, which avoids position -1.
        if (count > 0) binding.rvConversation.scrollToPosition(count - 1)
    }

    /** The recognition layer ends above the bottom panel (the input or the recorder that it shows). */
    fun resizeRecognizeLayout() {
        binding.recognizeTextLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Uses the panel's current height, so the layer's bottom is set when a recording
            // starts, from the panel as it is laid out then.
            bottomMargin = binding.panelSwitchLayout.height
        }
    }

    fun trackStep(choices: Choices?) {
        choices?.step?.let { TrackCommon.ipQuestion(it, entrance) }
    }

    fun playVoice(text: String) {
        // Nothing plays when muted or when there is no text. Each audio chunk goes to the player
        // with its last_one flag, so the player can tell the final one.
        if (!canVoice || text.isEmpty()) return
        binding.voiceBeatView.setCurrentState(VoiceBeatView.STATE_PLAYING)
        viewModel.playVoice(
            text,
            onCollect = { voicePlayer.play(it.payload.orEmpty(), it.last_one) },
            onComplete = { TrackCommon.ipTTSDone(1, null) },
            onError = {
                TrackCommon.ipTTSDone(0, it.message)
                runOnUiThread { binding.voiceBeatView.setCurrentState(VoiceBeatView.STATE_UNMUTE) }
            },
        )
    }

    /** Marks the end of the text to read aloud. */
    fun stopVoice() {
        viewModel.stopVoice()
    }

    fun stopVoicePlayer() {
        voicePlayer.stopPlayer()
        viewModel.closeVoice()
    }

    private fun showConfirmFinish() {
        val dlg = CommonDialog.create(
            this, getStr(R.string.ip_assistant_finish_confirm), getStr(R.string.sure), getStr(R.string.cancel)
        )
        dlg.onYesClickListener = ConfirmFinishConfirmAction(dlg, this)
        dlg.onNoClickListener = ConfirmFinishDismissAction(dlg)
        dlg.show()
    }

    /** Turns the chat into the user's IP profile and shows it. */
    fun finishIp() {
        // startTime measures the creation time, reported in whole seconds: 2500 ms is reported as
        // 2.
        showLoading(cancelable = false)
        val startTime = System.currentTimeMillis()
        lifecycleScope.launchSafely {
            val result = viewModel.finishIp(chatHistory())
            // A missing summary throws, so the failure path hides loading and reports the error.
            val userIp = viewModel.saveUserIp(result.user_ip_summarize ?: throw IllegalStateException("no profile"))
            hideLoading()
            TrackCommon.ipCreate(((System.currentTimeMillis() - startTime) / 1000).toInt(), "success", null)
            val userId = accountService().value.userInfo.uid
            // The newbie flag is read before it is cleared, so the result screen sees true only
            // the first time for that user.
            val isNewbie = MMKVManger.isIpNewbie(userId)
            MMKVManger.setIpNewbie(userId, false)
            startActivity(
                Intent(this@FensaVoActivity, GenerateResultActivity::class.java)
                    .putExtra("ARG_ENTITY", userIp)
                    .putExtra("ARG_BOOL", isNewbie)
            )
            setResult(RESULT_OK)
            finish()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                hideLoading()
                TrackCommon.ipCreate(((System.currentTimeMillis() - startTime) / 1000).toInt(), "failure", it.message)
                showToast(R.string.generate_fail_and_wait)
            }
        }
    }

    override fun onCopy(item: Conversation, position: Int) {
        copyText(this, item.message)
        showToast(R.string.copy_success)
    }

    override fun onPlay(item: Conversation, position: Int) {
        // The whole text is given at once, so the end of the text is marked right away.
        playVoice(item.message?.toString().orEmpty())
        stopVoice()
    }

    override fun onRegenerate(item: Conversation, position: Int) {
        // The reply is asked for again with the chat as it stood before it.
        conversationAdapter?.removeConversation(item)
        val lastUser = conversationAdapter?.conversations?.lastOrNull { it.isUser }
        if (lastUser != null) {
            conversationAdapter?.removeConversation(lastUser)
            sendText(lastUser.message.toString())
        } else {
            sendText("")
        }
    }

    override fun onResend(item: Conversation, position: Int) {
        item.status = Conversation.STATUS_GENERATING
        conversationAdapter?.updateConversation(item)
        // The failed row itself is reused and marked generating, so no second copy of the answer
        // is added.
        sendText(item.message.toString(), item)
    }

    override fun onTips(tip: String?, item: Conversation, nextItem: Conversation?, position: Int) {
        if (tip.isNullOrEmpty()) return
        // The row is marked clicked and redrawn before the tip is sent as the user's answer.
        item.isClicked = true
        conversationAdapter?.updateConversation(item)
        TrackCommon.ipConversationClick("tips")
        sendText(tip)
    }

    override fun onConfirm(item: Conversation, position: Int) {
        item.isClicked = true
        conversationAdapter?.updateConversation(item)
        TrackCommon.ipCreateConfirm(entrance.orEmpty())
        finishIp()
    }

    override fun onModify(item: Conversation, nextItem: Conversation?, position: Int) {
        // An assistant row reopens input for a new answer. A user row is edited in a dialog, and
        // the rows removeConversationsFrom drops are cleared before the same row is resent.
        if (!item.isUser) {
            // A summary is corrected by answering again.
            item.isClicked = true
            conversationAdapter?.updateConversation(item)
            TrackCommon.ipCreateModify()
            setInputStatus(0)
            ShowInputAction(this)()
            return
        }
        TrackCommon.ipConversationModify()
        ModifyMessageDialog(this, item.message) { text ->
            conversationAdapter?.removeConversationsFrom(item)
            item.message = text
            item.status = Conversation.STATUS_GENERATING
            conversationAdapter?.updateConversation(item)
            sendText(text, item)
        }.show()
    }

    override fun onCancel(item: Conversation, position: Int) {
        conversationAdapter?.removeConversation(item)
    }

    override fun onCustomize(item: Conversation, position: Int) {
        // The invite row is removed before opening customization, so it is gone when the user
        // comes back.
        conversationAdapter?.removeConversation(item)
        ARouterForwardEx.forwardCustomize("ip assistant")
    }

    override fun onDestroy() {
        // The stream is cancelled first, and the player is released only if it was ever created,
        // so the lazy is not started just to release it.
        streamJob?.cancel()
        if (voicePlayerLazy.isInitialized()) voicePlayer.releasePlayer()
        super.onDestroy()
    }

    companion object {
        private const val TASK_TYPE = "ip_chat"
    }
}
