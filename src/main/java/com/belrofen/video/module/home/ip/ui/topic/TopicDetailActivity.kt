/*
 * Shows one topic's article from a TopicDetailEntity passed in the intent, and closes at once when
 * it is missing. The user can change the word limit and pick profile parts through
 * FensaVoSettingDialog, whose list comes from the toSettingList extension at the end, which
 * AITextActivity uses too. Create passes the joined article text, the word limit and the title to
 * either the smart mix clip or the result screen, as the boolean extra decides, and then finishes.
 */
package com.belrofen.video.module.home.ip.ui.topic

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.FensaVoSettingEntity
import com.belrofen.video.module.common.entity.FensaVoSettingListEntity
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.entity.UserIpStatusEntity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.home.ip.constants.TopicType
import com.belrofen.video.module.home.ip.databinding.ActivityTopicDetailBinding
import com.belrofen.video.module.home.ip.ui.clip.SmartMixClipActivity
import com.belrofen.video.module.home.ip.ui.topic.dialog.FensaVoSettingDialog
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One topic's article. The user picks the script length and which parts of the IP profile to use,
 * then has a spoken script written from the article (or hands it on to the smart mix clip).
 */
class TopicDetailActivity : BaseActivity() {

    companion object {
        /**
         * The three extra keys are read back in this class, and entity and type travel as
         * Serializable extras.
         */
        fun start(context: Activity, entity: TopicDetailEntity, type: TopicType, isFromSmartMixClip: Boolean) {
            context.startActivity(Intent(context, TopicDetailActivity::class.java).apply {
                putExtra("ARG_ENTITY", entity)
                putExtra("ARG_TYPE", type)
                putExtra("ARG_BOOL", isFromSmartMixClip)
            })
        }
    }

    private val binding by ViewBindingProvider(ActivityTopicDetailBinding::class.java).also { setViewProvider(it) }
    private val viewModel: TopicViewModel by viewModels()
    private val topicHelper by lazy(LazyThreadSafetyMode.NONE, TopicHelperProvider)

    /**
     * Null when the extra is missing or is not a TopicDetailEntity.
     */
    private val entity: TopicDetailEntity? by lazy { intent.getSerializableExtra("ARG_ENTITY") as? TopicDetailEntity }
    /**
     * False when the extra is missing, which sends Create to the result screen.
     */
    private val isFromSmartMixClip by lazy { intent.getBooleanExtra("ARG_BOOL", false) }
    private var wordLimit = 300

    /** The article's paragraphs as one text, which the script is written from. */
    private val spliceContent: String
        get() = entity?.contents.orEmpty().mapNotNull { it.text }.joinToString("\n")

    override fun initView() = with(binding) {
        super.initView()
        toImmersive()
        offsetStatusBarPadding()
        ivBack.onLightClickListener { finish() }
        // Without an entity the screen finishes and the rest of the setup is skipped; the back
        // button is set up before this.
        val topic = entity ?: return@with finish()
        tvTitle.text = topic.title
        tvTitleContent.text = topic.title
        tvAuthor.text = topic.author
        // publish_time is in seconds and is multiplied by 1000 for Date; null leaves the date
        // empty.
        tvCreateTime.text = topic.publish_time?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it * 1000))
        }
        Glide.with(ivAvatar).load(topic.author_avatar).into(ivAvatar)
        // Paragraphs with null text are dropped and the rest are joined with newlines: "a", null,
        // "b" gives "a\nb".
        tvContent.text = spliceContent
        // The tip shows only when the type extra equals TopicType.HOT_SEARCH.
        tvTip.isVisible = intent.getSerializableExtra("ARG_TYPE") == TopicType.HOT_SEARCH
        tvWord.text = getStr(R.string.topic_word_num, wordLimit)
        tvWordSetting.onLightClickListener {
            topicHelper.showWordCountSettingDialog(this@TopicDetailActivity, wordLimit) {
                wordLimit = it
                tvWord.text = getStr(R.string.topic_word_num, it)
            }
        }
        tvTopicStatement.onLightClickListener { TopicStatementActivity.start(this@TopicDetailActivity) }
        val uid = account.userInfo.uid
        // The tip shows for each uid until that user taps the setting once.
        groupFensaVoTips.isVisible = MMKVManger.isTopicShowFensaVoSettingTips(uid)
        tvFensaVoSetting.onLightClickListener {
            groupFensaVoTips.isVisible = false
            MMKVManger.setTopicShowFensaVoSettingTips(false, uid)
            showLoading()
            // The loading is hidden when userIpStatusLiveData delivers, and null there shows a
            // network toast.
            viewModel.getUserIpStatus()
        }
        tvCreate.onLightClickListener {
            if (isFromSmartMixClip) {
                // The article text is joined again at tap time, and the current word limit is
                // passed along.
                SmartMixClipActivity.startFromTopicDetail(this@TopicDetailActivity, topic, spliceContent, wordLimit, topic.title)
            } else {
                TopicResultActivity.start(this@TopicDetailActivity, topic, spliceContent, wordLimit, topic.title)
            }
            // Finishes after either hand-off.
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.userIpStatusLiveData.observe(this) {
            hideLoading()
            if (it == null) {
                showToast(R.string.net_error)
            } else {
                FensaVoSettingDialog.newInstance(it.toSettingList()).show(supportFragmentManager, "FensaVoSettingDialog")
            }
        }
    }
}

/** The parts of the IP profile a script may draw on, as the settings dialog lists them. */
internal fun UserIpStatusEntity.toSettingList() = FensaVoSettingListEntity(
    id, listOf(
        FensaVoSettingEntity("ip_introduce", ip_introduce, getStr(R.string.topic_ip_setting_introduce)),
        FensaVoSettingEntity("industry", industry, getStr(R.string.topic_ip_setting_industry)),
        FensaVoSettingEntity("company_intro", company_intro, getStr(R.string.topic_ip_setting_company)),
        FensaVoSettingEntity("product_intro", product_intro, getStr(R.string.topic_ip_setting_product)),
        FensaVoSettingEntity("ip_style_tag", ip_style_tag, getStr(R.string.topic_ip_setting_style)),
        FensaVoSettingEntity("story", story, getStr(R.string.topic_ip_setting_story)),
    )
)
