/*
 * Runs account cancellation as a three-step screen: a warning page, a phone verification-code page
 * and a success page, switched by changView. initView wires the buttons and then sets up the view
 * model observers and the countdown timers, in that order. Pressing the cancel button opens a
 * confirm dialog. With no stored mobile the account is deleted at once; otherwise the code must be
 * sent and validated, and only validation code 0 leads to deleteUser. A delete reply of "ok" shows
 * the success page. The warning page's tip text is built from feature-code pids, which are
 * resolved into product names.
 */
package com.belrofen.video.module.account.ui

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.databinding.ActivityCancellationBinding
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ErrorData
import com.belrofen.video.module.common.account.FeatureCodeData
import com.belrofen.video.module.common.account.ProductInfoData
import com.belrofen.video.module.common.account.ValidateErrorData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

@Route(path = "/module_account/cancellation_activity")
class CancellationActivity : BaseActivity() {
    val binding: ActivityCancellationBinding by ViewBindingProvider(ActivityCancellationBinding::class.java).also { setViewProvider(it) }

    /**
     * Seconds the cancel button stays disabled with a countdown label; once it reaches zero, the
     * checkbox alone controls the button.
     */
    private var tipSum = 10
    /**
     * Resend cooldown in seconds for the get-code button, reset to 60 on each successful send.
     */
    private var sendSum = 60
    private var timer: CountDownTimer? = null
    private var sendTimer: CountDownTimer? = null
    private val account = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
    var mobile = ""
    lateinit var loginViewModel: LoginViewModel
    private var isCheckBox = false

    /**
     * Exactly one of the three pages is visible for any ShowType. SUCCESS also hides the back
     * button, leaving the know button as the way out.
     */
    fun changView(type: ShowType) {
        binding.clTip.isVisible = (type == ShowType.TIP)
        binding.clSuccess.isVisible = (type == ShowType.SUCCESS)
        binding.clCode.isVisible = (type == ShowType.CODE)
        if (type == ShowType.SUCCESS) {
            AppManager.finishUtilActivity(CancellationActivity::class.java)
            binding.btnBack.isInvisible = true
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        val param = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        param.topMargin = DeviceUtils.getStatusBarHeight(this) + getDp(2)
        binding.btnBack.layoutParams = param
        mobile = account.instance().userInfo.mobile
        binding.etCode.afterTextChange {
            // Next is enabled only when the code has exactly six characters, for example "12345"
            // gives false and "123456" gives true.
            binding.tvNextBtn.isEnabled = binding.etCode.text.toString().length == 6
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvBtn.corners()
        binding.tvBtn.setOnClickListener {
            showAskDlg()
        }
        binding.tvGetCode.corners(getDpf(6))
        binding.tvGetCode.setOnClickListener {
            // The button is disabled until sendCaptchaObserver either starts the cooldown or
            // re-enables it on failure, which blocks repeated sends while a request is pending.
            binding.tvGetCode.isEnabled = false
            loginViewModel.sendCaptchaMobile(mobile, 11)
        }
        binding.tvNextBtn.corners()
        binding.tvNextBtn.setOnClickListener {
            // Disabled while validating. validateMobileStateObserver or deleteObserver re-enables
            // it if validation or deletion fails.
            binding.tvNextBtn.isEnabled = false
            loginViewModel.validateMobile(mobile, binding.etCode.text.toString(), "11")
        }
        binding.tvKnowBtn.corners()
        binding.tvKnowBtn.setOnClickListener {
            // The loading view cannot be cancelled. The activity finishes only when logout reports
            // true.
            showLoading(cancel = false)
            account.instance().logout {
                if (it) {
                    finish()
                }
            }
        }

        binding.cbAgreement.setOnClickListener {
            isCheckBox = !isCheckBox
            ImageViewHelper.setDrawableToView(
                binding.cbAgreement,
                getDrawable(if (isCheckBox) R.drawable.ic20_common_checkbox_selected else R.drawable.ic20_common_checkbox_nonselected)
            )
            // While the tip countdown is still running, the box is toggled without enabling the
            // button. The timer applies the box state when the countdown ends.
            if (tipSum <= 0) {
                binding.tvBtn.isEnabled = isCheckBox
            }
        }
        // The label mirrors the checkbox, toggling the same flag so the two stay in sync.
        binding.tvAgreement.setOnClickListener {
            isCheckBox = !isCheckBox
            ImageViewHelper.setDrawableToView(
                binding.cbAgreement,
                getDrawable(if (isCheckBox) R.drawable.ic20_common_checkbox_selected else R.drawable.ic20_common_checkbox_nonselected)
            )
            if (tipSum <= 0) {
                binding.tvBtn.isEnabled = isCheckBox
            }
        }
        // The warning page is shown first. The observers are registered before queryAllFeatureCode
        // so its result is received.
        changView(ShowType.TIP)
        initLoginViewModel()
        initTimer()
    }

    private fun initLoginViewModel() {
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory()).get(LoginViewModel::class.java)


        loginViewModel.deleteState.observe(this, deleteObserver())
        loginViewModel.validateState.observe(this, validateMobileStateObserver())
        loginViewModel.codeError.observe(this, codeErrorObserver())
        loginViewModel.captcha.observe(this, sendCaptchaObserver())
        loginViewModel.productInfoData.observe(this, productInfoObserver())
        account.instance().featureCodeInfo.observe(this, featureCodeObserver())
        account.instance().queryAllFeatureCode()
    }

    /**
     * Both timers run for a day with one-second ticks and are stopped from onTick when their
     * counter hits zero. CountDownTimer ticks right after start, so the tip label reads "(10)"
     * through "(1)" and the button becomes usable on the eleventh tick.
     */
    private fun initTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(1000 * 60 * 60 * 24.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (tipSum <= 0) {
                    timer?.cancel()
                    binding.tvBtn.isEnabled = isCheckBox
                    binding.tvBtn.text = getString(R.string.cancellation_my_account)
                } else {
                    binding.tvBtn.text =
                        getString(R.string.cancellation_my_account) + " (" + tipSum + ")"
                    tipSum--
                }
            }

            override fun onFinish() {

            }
        }.start()
        // Only created here. sendCaptchaObserver starts it after a successful send, so the "60s"
        // to "1s" countdown runs and then the get-code button returns.
        sendTimer = object : CountDownTimer(1000 * 60 * 60 * 24.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (sendSum <= 0) {
                    sendTimer?.cancel()
                    binding.tvGetCode.isVisible = true
                    binding.tvGetCode.isEnabled = true
                    binding.tvTime.isVisible = false
                } else {
                    binding.tvTime.text = "${sendSum}s"
                    sendSum--
                }
            }

            override fun onFinish() {

            }
        }
    }

    private fun codeErrorObserver() =
        Observer<ErrorData?> {
            if (it == null) return@Observer
            it.toString()
            it.msg.showToast()
        }

    /**
     * A reply of "ok" means deletion succeeded. Any other non-null string is shown as a toast, and
     * Next is restored based on the current code length.
     */
    private fun deleteObserver() =
        Observer<String?> {
            if (it == null) return@Observer
            if (it == "ok") {
                TrackCommon.deleteAccount(account.instance().userInfo.mobile)
                changView(ShowType.SUCCESS)
            } else {
                binding.tvNextBtn.isEnabled = binding.etCode.text.toString().length == 6
                it.showToast()
            }
        }

    /**
     * Builds a comma-separated list of distinct pids in first-seen order. For example, pids 3, 5,
     * 3 give "3,5". The list is passed to getProductInfo, whose result arrives in
     * productInfoObserver.
     */
    private fun featureCodeObserver() =
        Observer<ArrayList<FeatureCodeData>?> {
            if (it == null) return@Observer
            if (it.isEmpty()) return@Observer

            val set = ArrayList<String>()
            var pids = ""
            it.forEach { dt ->
                if (!set.contains("${dt.pid}")) {
                    set.add("${dt.pid}")
                    if (pids.isEmpty()) {
                        pids = "${dt.pid}"
                    } else {
                        pids += ",${dt.pid}"
                    }
                }
            }

            loginViewModel.getProductInfo(pids)
        }

    /**
     * Joins product names with "、" in list order, but any product whose id matches 14571 is put in
     * front. For example, A, then B with that id, then C gives "A", then "B、A", then "B、A、C".
     */
    private fun productInfoObserver() =
        Observer<List<ProductInfoData>?> {
            if (it == null) return@Observer
            if (it.isEmpty()) return@Observer
            var productNames = ""
            it.forEach { dt ->
                if (dt.product_id == 14571L) {
                    if (productNames == "") {
                        productNames = "${dt.name}"
                    } else {
                        productNames = dt.name + "、" + productNames
                    }
                } else {
                    if (productNames == "") {
                        productNames = "${dt.name}"
                    } else {
                        productNames += "、" + dt.name
                    }
                }
            }
            binding.tvTip2.text = getString(R.string.cancellation_tip2) + " " + productNames
        }

    // 手机发送验证码
    private fun sendCaptchaObserver() =
        Observer<Boolean?> {
            if (it == null) return@Observer
            if (it) {
                // Resetting sendSum lets sendTimer count down again from 60 on each successful
                // send.
                sendSum = 60
                binding.tvTime.text = "60s"
                binding.tvTime.isVisible = true
                binding.tvGetCode.visibility = View.INVISIBLE
                sendTimer?.start()
            } else {
                // On a failed send the button comes back immediately, with no cooldown.
                binding.tvGetCode.isVisible = true
                binding.tvGetCode.isEnabled = true
            }
        }

    private fun showAskDlg() {
        val askTitle = getString(R.string.cancellation_ask_title)
        val askYes = getString(R.string.cancellation_ask_yes)
        val askNo = getString(R.string.cancellation_ask_no)
        val askText = getString(R.string.cancellation_ask_text)
        val dlg = CommonDialog.create(this, askTitle, askYes, askNo, askText)
        dlg.setOnYesClickListener {
            dlg.dismiss()
            // An account with no mobile skips code verification and goes straight to deleteUser.
            // Otherwise the phone field is filled and locked, and the code page is shown.
            if (mobile.isEmpty()) {
                loginViewModel.deleteUser()
            } else {
                binding.etUserId.setText(mobile)
                binding.etUserId.isEnabled = false
                changView(ShowType.CODE)
            }

        }
        dlg.setOnNoClickListener {
            dlg.dismiss()
        }
        dlg.show()
    }

    // 手机号验证码校验
    private fun validateMobileStateObserver() =
        Observer<ValidateErrorData?> {
            if (it == null) return@Observer
            // Only code 0 continues to deletion. Other codes show their message and restore Next
            // from the current code length.
            if (it.code == 0) {
                loginViewModel.deleteUser()
            } else {
                binding.tvNextBtn.isEnabled = binding.etCode.text.toString().length == 6
                it.msg.showToast()
            }
        }


    enum class ShowType {
        TIP, CODE, SUCCESS
    }

    /**
     * Both timers are cancelled before destruction, since their ticks write to binding views.
     */
    override fun onDestroy() {
        timer?.cancel()
        sendTimer?.cancel()
        super.onDestroy()
    }
}
