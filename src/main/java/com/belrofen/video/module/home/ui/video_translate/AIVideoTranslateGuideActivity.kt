/*
 * Shows the guide screen for AI video translation, which is registered as an ARouter route, and
 * starts the video pick flow from it. initView loads two drawables through one Glide request
 * manager. It wires both start views to selectPicture, the announcement icon to the rule web page
 * and the back icon to finish. selectPicture goes through a fast-click guard, a tracking call,
 * forWardLogin and a network check before it hands off to AIVideoTranslateHelper.selectPic. The
 * picked path and entity are then sent as ARG_PATH and ARG_ENTITY to the translate route.
 */
package com.belrofen.video.module.home.ui.video_translate

import android.util.TypedValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateGuideBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.ClickUtils
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_home/ai_video_translate_guide")
class AIVideoTranslateGuideActivity : BaseActivity() {

    /**
     * The provider is assigned to viewProvider as the property initializes, so BaseActivity holds
     * the same provider that backs binding.
     */
    private val binding by ViewBindingProvider(ActivityAiVideoTranslateGuideBinding::class.java).also {
        viewProvider = it
    }

    private fun goRulePage() {
        WebViewActivity.start(
            this,
            UrlInstance.INTERNAL_LOCAL_VIDEO_RULE,
            getStr(R.string.ai_video_translate_rule_title)
        )
    }

    private fun selectPicture() {
        // A fast click returns before tracking, so rapid taps neither send the click event nor
        // reach login or the picker.
        if (ClickUtils.isFastClick())
            return
        TrackCommon.uploadTranslateNowClick()
        forWardLogin(this) {
            // The network check runs only inside the forWardLogin block, after the click has
            // already been tracked. Without a network it shows a toast and does not open the
            // picker.
            if (!hasNetwork()) {
                showToast(R.string.net_error)
                return@forWardLogin
            }
            // The entity passed to the translate route may be null when the helper could not read
            // the picked media.
            AIVideoTranslateHelper.selectPic(this@AIVideoTranslateGuideActivity) { path, entity ->
                ARouter.getInstance().build("/module_home/ai_video_translate")
                    .withString("ARG_PATH", path)
                    .withParcelable("ARG_ENTITY", entity)
                    .navigation()
            }
        }
    }

    private fun updateTitleUI() {
        binding.tvTitle.apply {
            // Only Chinese gets the 36dp override; other languages keep the size set by the
            // layout.
            if (LanguageInstance.isZh()) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
            }
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()
            toImmersive()
            ivBack.offsetStatusBarMargin()
            updateTitleUI()
            val requestManager = Glide.with(this@AIVideoTranslateGuideActivity)
            requestManager
                .load(R.drawable.ic_video_translate_bg)
                .into(ivBgMask)

            requestManager
                .load(R.drawable.pic340_video_translate)
                .into(ivTranslatePic)

            viewStartTranslate.corners()
            viewStartTranslate.setOnClickListener {
                selectPicture()
            }
            tvStartTranslate.setOnClickListener {
                selectPicture()
            }

            ivAnnouncement.onLightClickListener {
                goRulePage()
            }
            ivBack.onLightClickListener {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this is in onResume and not initView, it runs each time the activity comes back
        // to the foreground, for example after the picker or rule page closes.
        DeviceUtils.hideNavigationBar(this)
    }
}
