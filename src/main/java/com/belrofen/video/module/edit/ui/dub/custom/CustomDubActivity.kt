/*
 * Shows a screen with a background image sized to the screen width and a QR code image loaded from
 * a remote URL. Tapping the QR code shares a mini-program entry through ShareManager, but only
 * when the target app is installed. initView sets up the status bar, sizes the image, wires the
 * back button and loads the QR code, and shareToWeChat runs the install check and the share.
 */
package com.belrofen.video.module.edit.ui.dub.custom

import com.ws.libs.utils.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.edit.databinding.ActivityDubCustomBinding
import com.belrofen.video.module.res.R
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.dp

@Route(path = "/module_edit/custom_dub")
class CustomDubActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityDubCustomBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarColorInt(-1).init()
        // 图片高度根据宽度计算，保持固定宽高比
        val imageView = binding.ivBg
        val layoutParams = imageView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth(this)
        val padding = 20.dp
        val imageWidth = screenWidth - padding
        // Height is the image width times a fixed ratio, so a 1000 px wide image gets a 912 px
        // height; the width is the screen width minus 20 dp.
        layoutParams.height = (imageWidth * 0.9126760563380282).toInt()
        imageView.layoutParams = layoutParams
        binding.btnBack.setOnClickListener {
            finish()
        }

        Glide.with(this)
            .load("https://assets.example/wecom/customer-service.png")
            .transform(GlideRoundImage(this, 2))
            .into(binding.ivQrCode)
       
           binding.ivQrCode.setOnClickListener {
               // Taps that ClickUtils.isFastClick flags are ignored, so a burst of taps starts
               // only one share.
               if (!ClickUtils.isFastClick()) {
                   shareToWeChat()
               }
           }
    }
    private fun shareToWeChat() {
        val entity = ShareEntity.createMiniProgramShare("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_ORIGINAL_ID")
        // The !! throws if the created entity has no share platform; its packageName drives the
        // install check below.
        val sharePlatform = entity.sharePlatform!!
        if (!AppUtils.isAppInstalled(this, sharePlatform.packageName)) {
            val tips = getString(R.string.login_vx_no_install)
            ToastUtils.showShort(this, tips)
            return
        }
        ShareManager.share(this, entity)
    }
}
