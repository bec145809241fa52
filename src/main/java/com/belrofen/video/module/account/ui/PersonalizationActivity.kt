/*
 * Runs a settings screen with one switch for personalized recommendations. On start it reads the
 * stored preference from the account service into the switch. A tap on the switch writes the new
 * value back while a loading view is shown. When there is no network or the write fails, the
 * switch flips back to its prior state. A separate link opens the privacy policy page.
 */
package com.belrofen.video.module.account.ui

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.databinding.ActivityPersonalizationBinding
import com.belrofen.video.module.common.account.UserPreferences
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

@Route(path = "/module_account/personalize_activity")
class PersonalizationActivity : BaseActivity() {

    private val binding by ViewBindingProvider(ActivityPersonalizationBinding::class.java).also { setViewProvider(it) }
    private val accountService by accountService()

    override fun initView() {
        super.initView()

        toImmersive()
        binding.tvTitle.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener { finish() }
        binding.swRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                TrackCommon.personalityClick(isChecked)
                toggleRecommend()
            }
        }
        binding.tvMore.setOnClickListener { startWebView(UrlInstance.PRIVACY_POLICY, R.string.privacy_policy) }
        lifecycleScope.launchSafely {
            (accountService.getUserPreferencesInfo() ?: UserPreferences()).run {
                val isPersonalized = is_personalized
                // A null flag counts as on; only an explicit false turns the switch off.
                binding.swRecommend.isChecked = !(isPersonalized == false)
            }
        }.invokeOnCompletion {
            // Cancellation when the scope ends is ignored; other errors are only printed.
            it?.takeUnless { it is CancellationException }?.printStackTrace()
        }
    }

    private fun toggleRecommend(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_error)
            // The switch has already moved, so flipping it back undoes the tap and keeps it
            // matching the stored value.
            binding.swRecommend.isChecked = !binding.swRecommend.isChecked
            return
        }

        showLoading()
        val startTime = System.currentTimeMillis()
        lifecycleScope.launchSafely {
            // Sends the switch's current state, which already reflects the tap.
            accountService.setUserPreferencesInfo(UserPreferences(
                is_personalized =  binding.swRecommend.isChecked
            ))
            val elapsed = System.currentTimeMillis() - startTime
            // Keeps the loading view up for at least one second: a write taking 300 ms waits 700
            // ms more, and one taking 1200 ms waits none.
            if (elapsed < 1000) {
                delay(1000 - elapsed)
            }
            hideLoading()
        }.invokeOnCompletion {
            // On any error except cancellation, hides the loading view, reverts the switch to its
            // previous state and shows a failure toast.
            it?.takeUnless { it is CancellationException }
                ?.let {
                    it.printStackTrace()
                    hideLoading()
                    binding.swRecommend.isChecked = !binding.swRecommend.isChecked
                    showToast("设置失败")
                }
        }
    }

    private fun startWebView(url: String, @StringRes titleStringRes: Int) {
        WebViewActivity.start(this, url, titleStringRes.getStr())
    }
}
