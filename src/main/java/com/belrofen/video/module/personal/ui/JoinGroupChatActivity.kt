/*
 * Shows a group-chat QR code image and lets the user save it to the album, then opens
 * ShareManager.shareToWx. The image URL lives in a MutableLiveData that starts at
 * DEFAULT_QRCODE_URL. initView fetches the community config and posts either its URL or the
 * default. initObserve reloads the image with Glide on every change. Saving reads the LiveData's
 * current value, so it uses whichever URL was delivered last.
 */
package com.belrofen.video.module.personal.ui

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.personal.databinding.ActivityJoinGroupChatBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.thirds.social.common.share.ShareManager
import com.xiaocydx.sample.launchSafely
import android.view.ViewGroup
import java.util.concurrent.CancellationException

@Route(path = "/module_personal/join_group_chat")
class JoinGroupChatActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityJoinGroupChatBinding::class.java).also { setViewProvider(it) }
    /**
     * Starting at the default gives the screen an image before the config request returns.
     */
    private var qrcodeUrl = MutableLiveData(DEFAULT_QRCODE_URL)

    companion object {
        const val DEFAULT_QRCODE_URL = "https://qrcode.example/assets/wechat-group.png"
    }

    override fun initObserve() {
        super.initObserve()
        qrcodeUrl.observe(this) {
            // A null or empty value loads a literal equal to DEFAULT_QRCODE_URL instead of the
            // value.
            if (it.isNullOrEmpty()) {
                Glide.with(this).load("https://qrcode.example/assets/wechat-group.png")
                    .into(binding.ivQrcode)
            } else {
                Glide.with(this).load(it).into(binding.ivQrcode)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(true, navigationBarColor = R.color.white)

        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The status bar height is added as the title's top margin, so the title sits below
            // the status bar.
            topMargin = DeviceUtils.getStatusBarHeight(this@JoinGroupChatActivity)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            // Taps within 1000 ms of the previous accepted tap are ignored.
            if (ClickUtils.isFastClick(1000)) return@setOnClickListener
            TrackCommon.bannerQRSave("加入社群")
            checkAlbumPermission()
        }

        lifecycleScope.launchSafely {
            val config = AICommunityConfigHelper.getAICommunityConfig()
            val wechat = config?.wechat
            val qrcodeUrlConfig = wechat?.qrcodeUrl
            // A null config, a null wechat section or an empty URL all fall back to the default,
            // so the observer always receives a non-empty URL.
            if (qrcodeUrlConfig.isNullOrEmpty()) {
                qrcodeUrl.postValue(DEFAULT_QRCODE_URL)
            } else {
                qrcodeUrl.postValue(qrcodeUrlConfig)
            }
        }.invokeOnCompletion {
            // Fall back to the default QR code when loading the config fails (not on cancellation)
            if (it != null && it !is CancellationException) {
                qrcodeUrl.postValue(DEFAULT_QRCODE_URL)
            }
        }
    }

    private fun checkAlbumPermission() {
        // The loading indicator and the save start only from the helper's callback.
        StoragePermissionHelper.checkAlbumPermission(this) {
            showLoading()
            saveQrcode()
        }
    }

    private fun saveQrcode() {
        // If the config has not arrived yet, this saves the default image.
        qrcodeUrl.value?.let { url ->
            url.saveImageToAlbum(
                this, lifecycleScope,
                {
                    hideLoading()
                    showToast(com.belrofen.video.module.res.R.string.project_saved_to_album)
                    // Sharing starts 1000 ms after the success toast, through baseHandler.
                    baseHandler.postDelayed({
                        ShareManager.shareToWx(this)
                    }, 1000)
                },
                {
                    // The failure path also hides the loading indicator before showing its toast.
                    hideLoading()
                    showToast(com.belrofen.video.module.res.R.string.project_save_failure_album)
                }
            )
        }

    }
}
