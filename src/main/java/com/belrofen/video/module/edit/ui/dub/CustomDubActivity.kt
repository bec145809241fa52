/*
 * Shows a customer-service screen with a white status bar, a back button that closes it, a
 * background image sized from the screen width and a QR code image loaded through Glide with
 * rounded corners. Tapping the QR code shares a mini-program entity through ShareManager when the
 * target platform's app is installed, and shows a toast otherwise. The view binding is registered
 * at construction, before initViews reads it.
 */
package com.belrofen.video.module.edit.ui.dub

import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp
import android.graphics.Color
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.edit.databinding.ActivityDubCustomBinding
import com.ws.thirds.social.common.share.ShareEntity
import com.ws.thirds.social.common.share.ShareManager
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ClickUtils
import com.gyf.immersionbar.ImmersionBar
import widget.CornerTransform

class CustomDubActivity : BaseActivity() {

    private val bindingDelegate: ViewBindingProvider<ActivityDubCustomBinding> = ViewBindingProvider(
        ActivityDubCustomBinding::class.java
    )

    init {
        registerBinding(bindingDelegate)
    }

    val binding: ActivityDubCustomBinding
        get() = bindingDelegate.value

    override fun initViews() {
        super.initViews()
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).init()
        // For a 1080 px wide screen where 20 dp is 60 px, the height is (1080 - 60) * 0.91267… ≈
        // 930.9, truncated to 930 px.
        binding.ivBg.layoutParams = binding.ivBg.layoutParams.apply {
            // Background keeps a 355:324 width-to-height ratio
            height = ((ScreenUtils.getScreenWidth(this@CustomDubActivity) - getDp(20)) * 0.9126760563380282)
                .toInt()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        Glide.with(this)
            .load("https://assets.example/wecom/customer-service.png")
            .transform(CornerTransform(this, 2))
            .into(binding.ivQrCode)
        binding.ivQrCode.setOnClickListener {
            // Taps that isFastClick rejects are dropped, so quick repeated taps do not start
            // several shares.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            shareToWeChat()
        }
    }

    fun shareToWeChat() {
        val sharePlatform = ShareEntity.miniProgram(
            "YOUR_WECHAT_APP_ID",
            "YOUR_MINI_PROGRAM_ID"
        )
        // The share goes ahead only if the package named by the entity's share platform is
        // installed.
        if (AppUtils.isAppInstalled(this, sharePlatform.sharePlatform!!.packageName)) {
            ShareManager.share(this, sharePlatform)
        } else {
            ToastUtils.showShort(
                this,
                getString(com.belrofen.video.module.res.R.string.login_vx_no_install)
            )
        }

    }

}
