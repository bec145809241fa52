/*
 * Collects a topic title, an optional viewpoint, one of two topic types and a word limit, and
 * passes them to AITextViewModel for the AI to think through. The answer comes back through
 * aiTextThinkLiveData rather than through a callback, and that observer both hides the loading and
 * ends the screen on success. A second flow loads the user's IP status through TopicViewModel and
 * opens FensaVoSettingDialog with it, in the same way as TopicDetailActivity does.
 */
package com.belrofen.video.module.home.ip.ui.clip

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.home.ip.databinding.ActivityAiTextBinding
import com.belrofen.video.module.home.ip.ui.clip.wm.AITextViewModel
import com.belrofen.video.module.home.ip.ui.topic.TopicHelperProvider
import com.belrofen.video.module.home.ip.ui.topic.dialog.FensaVoSettingDialog
import com.belrofen.video.module.home.ip.ui.topic.toSettingList
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R

/**
 * Writes a text for the smart mix clip from a topic and the user's view of it. Once the AI has
 * thought it through, the task goes back to the caller as "ai_think_result", which streams the text.
 */
class AITextActivity : BaseActivity() {

    companion object {
        /**
         * Launched through the caller's launcher, so setResult in initObserve reaches the caller's
         * result callback.
         */
        fun start(context: Activity, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, AITextActivity::class.java))
        }

        /**
         * These strings are what selectType stores in topicType, and they are sent as they are to
         * getAITextThink.
         */
        private const val TYPE_EMOTION = "emotion"
        private const val TYPE_EXPERIENCE = "experience_share"
        /**
         * In this class the limits only feed the counters: 12 typed characters in the title show
         * "12/50".
         */
        private const val TITLE_LIMIT = 50
        private const val CONTENT_LIMIT = 500
    }

    private val binding by ViewBindingProvider(ActivityAiTextBinding::class.java).also { setViewProvider(it) }
    private val viewModel: AITextViewModel by viewModels()
    private val topicViewModel: TopicViewModel by viewModels()
    /**
     * Without synchronisation, because the helper is only reached from click handlers on the main
     * thread.
     */
    private val topicHelper by lazy(LazyThreadSafetyMode.NONE, TopicHelperProvider)

    private var topicType = TYPE_EMOTION
    /**
     * Starts at 300; the word count dialog replaces it, and create sends the current value.
     */
    private var wordLimit = 300

    override fun initView() = with(binding) {
        super.initView()
        toImmersive()
        offsetStatusBarPadding()
        ivBack.onLightClickListener { finish() }
        clEmotion.onLightClickListener { selectType(TYPE_EMOTION) }
        clExperienceShare.onLightClickListener { selectType(TYPE_EXPERIENCE) }
        // Emotion starts selected, so topicType and the selected views agree from the start.
        selectType(TYPE_EMOTION)
        etTitle.afterTextChange {
            tvTopicDescLimit.text = "${it?.length ?: 0}/$TITLE_LIMIT"
            // Create is enabled only while the title has non-blank text.
            tvCreate.isEnabled = !it.isNullOrBlank()
        }
        etContent.afterTextChange { tvIdeaLimit.text = "${it?.length ?: 0}/$CONTENT_LIMIT" }
        // Create stays disabled until the title gets non-blank text.
        tvCreate.isEnabled = false
        tvWord.text = getStr(R.string.topic_word_num, wordLimit)
        tvWordSetting.onLightClickListener {
            topicHelper.showWordCountSettingDialog(this@AITextActivity, wordLimit) {
                wordLimit = it
                tvWord.text = getStr(R.string.topic_word_num, it)
            }
        }
        val uid = account.userInfo.uid
        // The tip shows for each uid until that user taps the setting once.
        groupFensaVoTips.isVisible = MMKVManger.isTopicShowFensaVoSettingTips(uid)
        tvFensaVoSetting.onLightClickListener {
            groupFensaVoTips.isVisible = false
            MMKVManger.setTopicShowFensaVoSettingTips(false, uid)
            showLoading()
            // The loading is hidden when userIpStatusLiveData delivers, whether the request worked
            // or not.
            topicViewModel.getUserIpStatus()
        }
        tvCreate.onLightClickListener { create() }
    }

    private fun selectType(type: String) = with(binding) {
        topicType = type
        clEmotion.isSelected = type == TYPE_EMOTION
        clExperienceShare.isSelected = type == TYPE_EXPERIENCE
    }

    private fun create() {
        val title = binding.etTitle.text?.toString()?.trim().orEmpty()
        // The title is trimmed and checked again here, even though the button is disabled for a
        // blank title.
        if (title.isEmpty()) return
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        // Cancelling the loading dialog also cancels the think job in the view model.
        showLoading(cancelable = true, onCancel = { viewModel.cancelAITextThinkJob() })
        // A blank viewpoint is sent as null rather than as an empty text.
        val viewpoint = binding.etContent.text?.toString()?.trim()?.ifEmpty { null }
        // The callback is ignored because the result arrives through aiTextThinkLiveData.
        viewModel.getAITextThink(topicType, title, viewpoint, wordLimit) { _, _ -> }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.aiTextThinkLiveData.observe(this) { result ->
            hideLoading()
            result.onSuccess {
                setResult(RESULT_OK, Intent().putExtra("ai_think_result", it))
                finish()
            }
            result.onFailure {
                // The view model has already shown a toast for each failure it throws as a plain Exception.
                if (it.javaClass != Exception::class.java) showToast(R.string.net_error)
            }
        }
        topicViewModel.userIpStatusLiveData.observe(this) {
            hideLoading()
            // Null means the status request failed.
            if (it == null) {
                showToast(R.string.net_error)
            } else {
                FensaVoSettingDialog.newInstance(it.toSettingList()).show(supportFragmentManager, "FensaVoSettingDialog")
            }
        }
    }
}
