package com.belrofen.video.module.main

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.main.databinding.DialogRedeemCodeBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay

/**
 * Blocking dialog: outside touches and back press do nothing, so it closes only on a successful
 * redemption or when switching to login.
 */
class RedeemCodeDialog(private val act: BaseActivity) : BaseDialog(act) {

    private val binding by ViewBindingProvider(DialogRedeemCodeBinding::class.java)
        .also { setViewProvider(it) }
    private val ipAuthApi by lazy {
        RetrofitClient.create(IpAuthApi::class.java)
    }

    override fun initView() {
        // 不可取消
        setCanceledOnTouchOutside(false)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        binding.root.apply {
            // 左右各留 48dp 边距
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = getDp(48)
            lp.marginEnd = getDp(48)
            layoutParams = lp
        }

        binding.btnSwitch.setOnClickListener {
            // 跳转登录页
            ARouter.getInstance().build("/module_account/login_activity").navigation()
            dismiss()
            // The host activity is finished too, so leaving the login page does not return to it.
            act.finish()
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }
        })

        // 软输入法逻辑
        binding.apply {
            etInput.isFocusable = true
            etInput.isFocusableInTouchMode = true
            etInput.requestFocus()
            KeyboardUtils.showSoftInput(etInput)
        }

        binding.btnSure.setOnClickListener {
            // The code is read at click time and trimmed, matching the rule in checkBtnEnable.
            val redeemCode = binding.etInput.text.toString().trim()
            act.lifecycleScope.launchSafely {
                act.showLoading()
                delay(100)
                val redeemCodeResp = ipAuthApi.redeemCodeValidate(redeemCode)
                // Success is checked before the used-code case; any other response gets the
                // generic failure toast.
                if (redeemCodeResp.isSuccess()) {
                    // 兑换成功
                    showToast(R.string.redeem_code_validate_success)
                    dismiss()
                    ARouterForwardEx.forwardFensaVo()
                } else if (redeemCodeResp.codeIsUsed()) {
                    showToast(R.string.redeem_code_is_used)
                } else {
                    showToast(R.string.redeem_code_validate_failure)
                }
            }.invokeOnCompletion {
                // A null cause means normal completion, and the toasts above already reported the
                // result. On failure or cancellation, an offline device gets the network error,
                // otherwise the generic failure.
                act.hideLoading()
                if (it == null) {
                    return@invokeOnCompletion
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(R.string.net_error)
                } else {
                    showToast(R.string.redeem_code_validate_failure)
                }
            }
        }
    }

    private fun checkBtnEnable() {
        binding.btnSure.isEnabled = binding.etInput.text.toString().trim().isNotEmpty()
    }

    // 重写 onBackPressed 不可关闭
    override fun onBackPressed() {}
}
