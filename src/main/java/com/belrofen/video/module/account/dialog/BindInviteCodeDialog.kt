/*
 * Shows a centered dialog where the user types an invite code, ticks an agreement checkbox and
 * submits the code to AccountService. initView sets up the window, the length-limited input with
 * its live counter, the checkbox toggle and the agreement text, whose links open WebViewActivity.
 * agree checks the network, the input and the checkbox, then binds the code in the activity's
 * lifecycleScope while the activity shows loading. On success it tracks the code, calls the
 * optional callback and dismisses; failures become toasts in the completion handler.
 */
package com.belrofen.video.module.account.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.account.databinding.DialogBindInviteCodeBinding
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import com.belrofen.video.module.common.R as CommonR

class BindInviteCodeDialog(
    private val activity: BaseActivity,
    private val onBindCallback: ((String) -> Unit)? = null,
) : BaseDialog(activity) {

    /**
     * The same provider instance is both the property delegate and the one handed to the base
     * dialog through setViewProvider.
     */
    private val binding: DialogBindInviteCodeBinding by ViewBindingProvider(DialogBindInviteCodeBinding::class.java)
        .also { setViewProvider(it) }
    /**
     * The input filter and both counter texts share this limit, so the enforced limit and the
     * shown limit stay in step; for example, 7 typed characters show 7/20.
     */
    private val maxLength = 20
    private val accountService: AccountService by accountService()

    override fun initView() {
        super.initView()
        // window is nullable, so these flags are skipped when the dialog has no window.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        binding.root.corners(8.dpf)
        // The window is MATCH_PARENT wide, so 48dp on each side makes the card 96dp narrower than
        // the window.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // LengthFilter truncates typed or pasted text beyond 20 characters, so the counter never
        // goes past 20/20.
        binding.etInviteCode.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.etInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.tvCount.text = "${p0?.length ?: 0}/$maxLength"
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Sets the counter once up front because the watcher fires only on later edits; an empty
        // field shows 0/20.
        binding.tvCount.text = "${binding.etInviteCode.text?.length ?: 0}/$maxLength"

        // The selected state of ivAgree is the agreement flag that agree() reads; each tap flips
        // it.
        binding.ivAgree.setOnClickListener {
            binding.ivAgree.isSelected = !binding.ivAgree.isSelected
        }
        // The two string-resource titles are made white and clickable inside tvAgreement, and each
        // opens its own page. If matching them throws, the exception is printed and the text is
        // still assigned below.
        val span =
            MySpannableString(context, "我已阅读并同意《用户协议》与《隐私政策》").apply {
                try {
                    first(
                        R.string.privacy_user_agreement.getStr(),
                    ).textColor(
                        CommonR.color.white
                    ).onClick(binding.tvAgreement) {
                        startWebView(UrlInstance.USER_AGREEMENT, R.string.privacy_user_agreement)
                    }
                    first(
                        R.string.privacy_policy.getStr(),
                    ).textColor(
                        CommonR.color.white
                    ).onClick(binding.tvAgreement) {
                        startWebView(UrlInstance.PRIVACY_POLICY, R.string.privacy_policy)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        binding.tvAgreement.text = span
        binding.btnAgree.corners()
        binding.btnAgree.onLightClickListener {
            agree()
        }
    }

    private fun agree() {
        // The checks run in this order: network, non-empty code, agreement. The first one that
        // fails shows its toast and returns before any loading is shown.
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            R.string.net_error.showToast()
            return
        }
        val text = binding.etInviteCode.text.toString()
        // isEmpty rejects only zero length, so a code made of spaces is still sent.
        if (TextUtils.isEmpty(text)) {
            "请先输入邀请码".showToast()
            return
        }
        if (binding.ivAgree.isSelected.not()) {
            "请先阅读并同意用户协议及隐私政策".showToast()
            return
        }
        activity.showLoading()
        // The lines after bindInviteCode run only when it returns normally; on failure, hiding the
        // loading is left to the completion handler.
        activity.lifecycleScope.launchSafely {
            accountService.bindInviteCode(text)
            activity.hideLoading()
            "绑定成功".showToast()
            TrackCommon.agencyAuthorization(text)
            onBindCallback?.invoke(text)
            dismiss()
        }.invokeOnCompletion { throwable ->
            // Cancellation is not reported as a failure
            throwable?.takeIf { it !is CancellationException }?.apply {
                printStackTrace()
                activity.hideLoading()
                // Each of the two listed codes gets its own toast; any other code, and any
                // non-HTTP exception, gets the generic failure toast.
                if (this is CustomHttpException) {
                    when (code) {
                        603001 -> {
                            "无法绑定自己的邀请码".showToast()
                        }
                        600012 -> {
                            "邀请码不存在，请重新输入".showToast()
                        }
                        else -> {
                            "绑定失败".showToast()
                        }
                    }

                } else {
                    "绑定失败".showToast()
                }
            }
        }
    }

    private fun startWebView(url: String, @StringRes titleResId: Int) {
        // The title comes from the string resource, and the page opens over the hosting activity
        // instead of the dialog.
        WebViewActivity.start(activity, url, titleResId.getStr())
    }
}
