/*
 * Shows the advanced video-translation settings: a subtitle switch and, depending on the config
 * passed in as "ARG_CONFIG", either a lip-sync switch or a placeholder row that opens a survey
 * page. Both switches take their starting state from MMKVManger and write every change back there.
 * A tracking event is sent on each change. When the config does not support lip sync, the stored
 * lip-sync flag is forced to false each time initView runs.
 */
package com.belrofen.video.module.home.ui.video_translate.setting

import android.view.View
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.home.databinding.ActivityVideoTranslateAdvanceSettingBinding
import com.belrofen.video.module.home.entity.VideoTranslateConfigEntity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils

class VideoTranslateAdvanceSettingActivity : BaseActivity() {

    private val viewBindingProvider = ViewBindingProvider(ActivityVideoTranslateAdvanceSettingBinding::class.java)
    private val binding by viewBindingProvider
    /**
     * Null when the argument is absent; then the support_lip_sync check below is false and the
     * placeholder branch runs.
     */
    private val configEntity by argument<VideoTranslateConfigEntity>("ARG_CONFIG")

    init {
        // The provider is registered at construction, before lifecycle callbacks such as initView
        // run.
        setViewProvider(viewBindingProvider)
    }

    override fun initView() {
        super.initView()

        toImmersive()
        binding.btnBack.offsetStatusBarMargin()
        // The stored state is applied before the listener is attached, so restoring it shows no
        // toast and sends no tracking event.
        binding.cbVideoShowSubtitle.isChecked = MMKVManger.isVideoShowSubtitle()

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.cbVideoShowSubtitle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showToast(R.string.translate_video_show_subtitle_tip)
            }
            MMKVManger.setVideoShowSubtitle(isChecked)

            // Tracking gets "0" when the switch is turned on and "1" when it is turned off.
            TrackCommon.subtitleSwitchClick(if (isChecked) "0" else "1")
        }

        //配置开启嘴型对齐，显示嘴型对齐选项
        if (configEntity?.support_lip_sync == true) {
            binding.tvComingSoon.visibility = View.GONE
            binding.cbVideoMouthSame.visibility = View.VISIBLE

            // As with subtitles, the saved state is set before the listener exists so it is not
            // re-saved or tracked.
            binding.cbVideoMouthSame.isChecked = MMKVManger.isVideoMouthSame()

            binding.cbVideoMouthSame.setOnCheckedChangeListener { _, isChecked ->
                TrackCommon.lipSyncSwitchClick(if (isChecked) "0" else "1")
                MMKVManger.setVideoMouthSame(isChecked)
            }
            binding.tvReserve.visibility = View.GONE
        } else {
            binding.tvComingSoon.visibility = View.VISIBLE
            binding.cbVideoMouthSame.visibility = View.GONE
            binding.tvReserve.visibility = View.VISIBLE

            //不支持嘴型对齐时，关闭嘴型对齐
            MMKVManger.setVideoMouthSame(false)

            //预留位按钮点击埋点，进入调查界面
            binding.viewMouthSame.setOnClickListener {
                // Rapid repeat taps are dropped so the tracking event and the page navigation
                // happen once.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                TrackCommon.lipSyncExperienceClick()
                // survery_url is passed through as is, including null when configEntity is null.
                ArouterHelper.toDynamicPage(
                    this,
                    configEntity?.survery_url,
                    false
                )
            }
        }
    }

}
