/*
 * Shows the About Us screen with version text and links to the user agreement, privacy policy and
 * website. initView turns on immersive mode and pushes the back button below the status bar. It
 * then wires the click handlers and fills in the version labels. The website link tries an
 * external browser first and falls back to the in-app web view if that throws.
 */
package com.belrofen.video.module.personal.ui

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.personal.databinding.ActivityAboutUsBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp

class AboutUsActivity : BaseActivity() {
    /**
     * The provider is passed to setViewProvider as the delegate is created.
     */
    private val binding by ViewBindingProvider(ActivityAboutUsBinding::class.java).also { setViewProvider(it) }

    private fun initVersionInfo() {
        // Falls back to 1.0.0 when the version name is unavailable.
        val versionStr = AppUtils.getAppVersion(this) ?: "1.0.0"
        val nowVersionStr = getStr(R.string.set_now_version)
        val localVersionName: String
        // Official release builds show only the version after the prefix, e.g. V2.3.1. Other
        // builds append the test build number in parentheses, e.g. V2.3.1(45), or empty
        // parentheses when it is null.
        if (DebugHelper.isReleaseOfficial()) {
            localVersionName = "$nowVersionStr V${versionStr}"
        } else {
            val buildVersion = AppUtils.getTestBuildNumber(this)
            localVersionName = "$nowVersionStr V${versionStr}(${buildVersion ?: ""})"
        }
        binding.tvBottomText.text = localVersionName
        binding.tvVersion.text = getStr(R.string.set_wx_copyright)
    }

    override fun initView() {
        with(binding) {
            super.initView()
            toImmersive()
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Status bar height plus 2 dp keeps the button clear of the status bar in
                // immersive mode.
                topMargin = DeviceUtils.getStatusBarHeight(this@AboutUsActivity) + getDp(2)
            }
            btnBack.setOnClickListener { finish() }
            vUserAgreement.setOnClickListener {
                WebViewActivity.start(
                    this@AboutUsActivity,
                    UrlInstance.USER_AGREEMENT,
                    getStr(R.string.privacy_user_agreement)
                )
            }
            vPrivate.setOnClickListener {
                WebViewActivity.start(this@AboutUsActivity, UrlInstance.PRIVACY_POLICY, getStr(R.string.privacy_policy))
            }
            vWebsite.setOnClickListener {
                try {
                    AppUtils.goBrowser(this@AboutUsActivity, UrlInstance.ABOUT_US)
                } catch (e: Exception) {
                    WebViewActivity.start(this@AboutUsActivity, UrlInstance.ABOUT_US)
                    e.printStackTrace()
                }
            }
            initVersionInfo()
        }
    }
}
