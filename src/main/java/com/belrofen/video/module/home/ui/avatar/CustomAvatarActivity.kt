/*
 * Shows a custom avatar screen with a scaled avatar image and a tappable QR code image. initView
 * places the back button below the status bar, sizes the avatar from the screen width and loads
 * the QR image with rounded corners. A QR tap calls shareToWeChat, which shares a mini program
 * entry when the target app's package is installed and otherwise shows a toast.
 */
package com.belrofen.video.module.home.ui.avatar

import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.home.R
import com.belrofen.video.module.home.databinding.ActivityCustomAvatarBinding
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ClickUtils

@Route(path = "/module_home/custom_human")
class CustomAvatarActivity : BaseActivity() {

    private val bindingProvider = viewBinding<ActivityCustomAvatarBinding>()
    private val binding: ActivityCustomAvatarBinding by bindingProvider

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarColor(R.color.custom_avatar_color).init()
        val param = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // The margin equals the status bar height, so the back button sits below the status bar
        // rather than under it.
        param.topMargin = DeviceUtils.getStatusBarHeight(this)
        binding.btnBack.layoutParams = param
        binding.ivAvatar.updateLayoutParams<ViewGroup.LayoutParams> {
            // Width is the screen width minus 40dp, and height is width times a fixed ratio,
            // truncated. For example, on a 1080px screen at 3x density: 1080 − 120 = 960, so
            // height = 871.
            width = ScreenUtils.getScreenWidth(this@CustomAvatarActivity) - getDp(40)
            height = (width * 0.9074626865671642).toInt()
        }
        binding.btnBack.setOnClickListener { finish() }
        Glide.with(this).load("https://assets.example/wecom/customer-service.png").transform(
            RoundedCorners(getDp(2))
        ).into(binding.ivQrCode)
        binding.ivQrCode.setOnClickListener {
            // A 1000 ms window drops repeat taps, so one burst of taps opens one share.
            if (ClickUtils.isFastClick(1000L)) return@setOnClickListener
            shareToWeChat()
        }
    }

    fun shareToWeChat() {
        val wechat = ShareEntity.createMiniProgramShare(
            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_ORIGINAL_ID"
        )
        // The `!!` throws if the created entity has no sharePlatform. The installed check uses
        // that platform's package name.
        if (AppUtils.isAppInstalled(this, wechat.sharePlatform!!.packageName)) {
            ShareManager.share(this, wechat)
        } else {
            ToastUtils.showShort(this, getString(com.belrofen.video.module.res.R.string.login_vx_no_install))
        }
    }

}
