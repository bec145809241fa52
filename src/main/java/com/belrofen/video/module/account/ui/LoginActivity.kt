package com.belrofen.video.module.account.ui

import com.belrofen.video.module.common.FlagConstants
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.databinding.ActivityLoginBinding
import com.belrofen.video.module.account.di.NvsLoginHelper
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.account.ErrorData
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.admonitor.AdMonitor
import com.belrofen.video.module.common.admonitor.EventType
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getCompatColor
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.upgrade.AppUpgradeHelper
import com.belrofen.video.module.common.utils.IPCheckHelper
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonLoadingDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import com.xiaocydx.sample.launchSafely
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_account/login_activity")
class LoginActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityLoginBinding::class.java)
    private val binding by provider
    private lateinit var loginViewModel: LoginViewModel
    private var isCheckBox = false
    private var enableTime = false

    // 发送验证码 倒计时
    private var sendSum = 60
    private var timer: CountDownTimer? = null
    private var builder: SpannableStringBuilder? = null
    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) { CommonLoadingDialog(this) }
    private var vxData = VXTokenData()
    private val ERROR_ONE_MINUT_LIMIT = 231200
    private var isNvsPreLogin = false

    init {
        setViewProvider(provider)
    }

    override fun initObserve() {
        super.initObserve()
        AppUpgradeHelper.observeCbsData(this@LoginActivity)
    }

    override fun initView() {
        toImmersive()
        initTimer()
        initListener()
        initViewModel()
        initAgreementSpan()
        initVXObserver()
        // The dialog can only be closed from code, when a login finishes or fails.
        loadingDialog.setCancelable(false)
        binding.ivClose.offsetStatusBarMargin()
        // The test-login entry is hidden in official release builds.
        binding.tvOtherLogin.visibility =
            if (DebugHelper.isReleaseOfficial()) View.GONE else View.VISIBLE
        binding.tvOtherLogin.setOnClickListener {
            ARouter.getInstance().build("/module_account/login_test_activity").navigation()
            finish()
        }
        binding.tvLoginSelfPhone.setOnClickListener {
            getPhoneInfo(true)
        }
        binding.foreground.visibility = View.VISIBLE
        // Pre-login is attempted automatically only once privacy consent is stored. Otherwise the
        // overlay made visible above stays up.
        if (MMKVManger.getPrivacyAgree()) {
            getPhoneInfo()
        }
    }

    override fun onBackPressed() {
        // In the code step, back returns to the phone step instead of leaving the page. handleBack
        // applies the same rule to the close icon.
        if (binding.etCode.isVisible) {
            changeLoginType(true)
        } else {
            super.onBackPressed()
            TrackCommon.loginPageClick("0")
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun userErrorObserver() = Observer<Boolean> { value ->
        value ?: return@Observer
        // Number errors are shown only while the phone field is visible. Otherwise they would
        // overwrite a code-step warning.
        if (binding.etUserId.isVisible) {
            showWarn(value)
            binding.tvWarnTip.text = getString(R.string.login_please_enter_correct_mobile)
            if (value) {
                ViewBackgroundHelper.setDrawable(
                    binding.etUserId,
                    resources.getDrawable(com.belrofen.video.module.account.R.drawable.layer_login_edit_warn, this.theme)
                )
            } else {
                ViewBackgroundHelper.setDrawable(
                    binding.etUserId,
                    resources.getDrawable(com.belrofen.video.module.account.R.drawable.selector_login_edit, this.theme)
                )
            }
        }
    }

    private fun userStateObserver() = Observer<Boolean> { value ->
        value ?: return@Observer
        binding.btnLogin.isEnabled = value
        binding.tvLoginText.isEnabled = value
    }

    private fun passwordStateObserver() = Observer<Boolean> { value ->
        value ?: return@Observer
        binding.btnLogin.isEnabled = value
        binding.tvLoginText.isEnabled = value
    }

    private fun loginObserver() = Observer<LoginInfoData> { value ->
        value ?: return@Observer
        binding.lvLogin.isGone = true
        // A non-empty access_token is treated as a successful login. The register event is
        // reported only for new users in regions where it is enabled.
        if (value.access_token.isNotEmpty()) {
            if (!FlagConstants.isOverSeas && value.is_register) {//是否是注册用户
                AdMonitor(applicationContext).report(EventType.REGISTER)
            }
            binding.btnLogin.isEnabled = false
            binding.tvLoginText.isEnabled = false
            AccountModel.getInstance().userInfo
            loadingDialog.cancel()
            toMainActivity()
            finish()
        }
        // Runs whether or not the login succeeded.
        hideLoading()
    }

    private fun loginResultObserver() = Observer<Boolean> { value ->
        value ?: return@Observer
        if (value) {
            binding.btnLogin.isEnabled = true
            binding.tvLoginText.isEnabled = true
        }
    }

    private fun sendCaptchaObserver() = Observer<Boolean> { value ->
        value ?: return@Observer
        if (value) {
            timer?.cancel()
            // A successful send always restarts the countdown from 60. On failure, the resend
            // button that sendCaptcha disabled is enabled again.
            sendSum = 60
            enableTime = true
            timer?.start()
        } else {
            binding.tvResendCode.isEnabled = true
        }
    }

    private fun codeErrorObserver() = Observer<ErrorData> { value ->
        value ?: return@Observer
        showWarn(true)
        binding.tvWarnTip.text = value.msg
        // The server message is always shown, but only the code field is marked and the timer
        // touched while the code step is visible.
        if (binding.etCode.isVisible) {
            binding.etCode.setWarn(true)
            // This error code is compared only here. When it arrives in the code step, the resend
            // countdown is restarted rather than left idle.
            if (value.code == ERROR_ONE_MINUT_LIMIT) {
                // A countdown already in progress keeps its remaining seconds. Only an untouched
                // counter is reset to the full 60.
                if (sendSum != 60) {
                    timer?.cancel()
                    enableTime = true
                    timer?.start()
                } else {
                    timer?.cancel()
                    sendSum = 60
                    enableTime = true
                    timer?.start()
                }
            }
        }
        hideLoading()
        binding.lvLogin.isGone = true
    }

    private fun vxErrorObserver() = Observer<ErrorData> { value ->
        value ?: return@Observer
        loadingDialog.cancel()
        showToast(value.msg)
    }

    /**
     * Must be registered during construction, because the Activity Result API rejects registration
     * after the activity has started. A "value" extra returned by the web page is shown in a
     * dialog.
     */
    private val myOnActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val value = it?.data?.getStringExtra("value")
            if (value != null) {
                showNormalDlg(value)
            }
        }

    private fun deleteUrlObserver() = Observer<String> { value ->
        value ?: return@Observer
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extraUrl", "$value")
        myOnActivityResult.launch(intent)
    }

    private fun findPasswordListener() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extraUrl", "https://accounts.example/reset_cn?account=" + binding.etUserId.text)
        myOnActivityResult.launch(intent)
    }

    private fun initTimer() {
        timer?.cancel()
        // One long-running timer reused for every countdown. Its 1 s ticks drive resendCountdown,
        // which stops it early. onFinish is empty because the countdown always ends through
        // cancel.
        timer = object : CountDownTimer(86400000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resendCountdown()
            }

            override fun onFinish() {
            }
        }
    }

    private fun initListener() {
        binding.btnLogin.corners(8.getDpf())

        binding.btnLogin.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            } else {
                // Without consent, the dialog is shown instead of logging in. Its Yes button ticks
                // the box and then continues into loginListener.
                if (!isCheckBox) {
                    showAgreement()
                } else {
                    loginListener()
                    TrackCommon.codeGetClick("1")
                }
            }
        }

        // 用户协议
        binding.layoutBottom.cbAgreement.setOnClickListener {
            onCheckBoxClicked()
        }

        // 重新发送验证码
        binding.tvResendCode.setOnClickListener {
            sendCaptcha()
        }

        // 清空手机号输入
        binding.btnDeleteUserId.setOnClickListener {
            binding.etUserId.setText("")
        }

        binding.ivSendCodeIcon.setOnClickListener {
            changeLoginType(true)
        }
        binding.tvBack.setOnClickListener {
            changeLoginType(true)
        }
        binding.etUserId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(
                    binding.etUserId.text.toString(),
                    LoginViewModel.LoginType.User
                )
                binding.btnDeleteUserId.visibility =
                    if (binding.etUserId.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                binding.tvEditTextTip.visibility =
                    if (binding.etUserId.isVisible && binding.etUserId.text.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(
                    binding.etCode.text.toString(),
                    LoginViewModel.LoginType.Password
                )
                // Any edit, including the programmatic clear in sendCaptcha, removes the previous
                // code error.
                binding.etCode.setWarn(false)
                showWarn(false)
                checkLogin()
            }
        })

        binding.layoutBottom.ivVx.setOnClickListener {
            if (isCheckBox.not()) {
                showToast(R.string.login_please_check_agreement)
                return@setOnClickListener
            }
            TrackCommon.loginPageClick("2")
            if (!LoginManager.login()) {
                showToast(R.string.login_vx_no_install)
            }
        }
        binding.ivClose.setOnClickListener {
            handleBack()
        }
    }

    private fun checkLogin() {
        // Submits by itself once six digits are typed. Clearing the field with setText("") also
        // passes through here, but length 0 does not submit.
        if (binding.etCode.length() == 6) {
            binding.etCode.clearFocus()
            KeyboardUtils.hideSoftInput(binding.etCode)
            loginListener()
        }
    }

    private fun initAgreementSpan() {
        val agreementText = this@LoginActivity.getString(R.string.login_agreement_text)
        val spannable = MySpannableString(this@LoginActivity, agreementText)
        try {
            // If any styling fails, the plain agreement text is still set below.
            spannable.first(this@LoginActivity.getString(R.string.privacy_user_agreement))
                .onClick(binding.layoutBottom.tvAgreement) {
                    openUserText()
                }.textColor(com.belrofen.video.module.common.R.color.darkTextIconPrimary)
            spannable.first(this@LoginActivity.getString(R.string.privacy_policy))
                .onClick(binding.layoutBottom.tvAgreement) {
                    openPrivateText()
                }.textColor(com.belrofen.video.module.common.R.color.darkTextIconPrimary)
        } catch (exception: Exception) {
        }
        binding.layoutBottom.tvAgreement.text = spannable
    }

    /**
     * true shows the phone-number step and false shows the code step. Every view that differs
     * between the two steps is set here, so both directions leave the same state.
     */
    private fun changeLoginType(isMobile: Boolean) {
        binding.etUserId.isEnabled = true
        binding.etUserId.isInvisible = !isMobile
        binding.etCode.isInvisible = isMobile
        binding.tvResendCode.isGone = isMobile
        binding.clSendCode.isVisible = !isMobile
        binding.layoutBottom.root.isVisible = isMobile
        // The self-phone button appears only in the phone step, and only after pre-login
        // succeeded.
        binding.tvLoginSelfPhone.isVisible = (isMobile && isNvsPreLogin)
        binding.btnDeleteUserId.isInvisible = !(isMobile && (binding.etUserId.text.isNotEmpty()))
        binding.vWarnSpace.layoutParams?.also {
            it.height = if (isMobile) 4.getDp() else 1.getDp()
        }
        binding.btnLogin.isEnabled = isMobile
        binding.tvLoginText.isEnabled = isMobile
        showWarn(false)
        binding.tvLoginText.text =
            if (isMobile) {
                getString(R.string.login_get_code)
            } else {
                getString(R.string.login)
            }
        binding.lvLogin.isGone = true
        binding.tvTipText.text =
            if (isMobile) {
                ""
            } else {
                getString(R.string.login_please_enter_code)
            }
        binding.tvEditTextTip.isVisible =
            isMobile && (binding.etUserId.text.isEmpty())
        binding.tvResendCode.text = getString(R.string.login_resend)
        binding.tvResendCode.isEnabled = false
        binding.tvResendCode.setTextColor(
            getCompatColor(
                com.belrofen.video.module.common.R.color.darkTextIconTertiary
            )
        )
        binding.grLoginBtn.isVisible = isMobile
        if (isMobile) {
            // The warning line is anchored under whichever input field is showing.
            binding.tvWarnTip.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.etUserId.id
            }
            // Stops the countdown label from updating while the phone step is shown. The timer
            // itself keeps ticking.
            enableTime = false
        } else {
            binding.tvWarnTip.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.etCode.id
            }
            // Delayed slightly because etCode has only just been made visible in this call.
            binding.etCode.postDelayed({
                try {
                    binding.etCode.requestFocus()
                    KeyboardUtils.showSoftInput(binding.etCode)
                } catch (ignore: Throwable) {
                }
            }, 50)
        }
        ImageViewHelper.setResourceToView(
            binding.ivClose,
            if (isMobile) R.drawable.ic24_common_close else R.drawable.ic24_common_back
        )
    }

    private fun handleBack() {
        if (binding.etCode.isVisible) {
            changeLoginType(true)
        } else {
            TrackCommon.loginPageClick("0")
            finish()
        }
    }

    /**
     * Runs on every tick of the 24-hour timer. sendSum counts down even while enableTime is false,
     * so leaving the code step and coming back does not restart the wait. With sendSum at 60, the
     * label reads "60s" down to "0s", and the tick that takes it to -1 re-enables resend and stops
     * the timer.
     */
    private fun resendCountdown() {
        if (enableTime) {
            binding.tvResendCode.text =
                "${getString(R.string.login_resend)} ${sendSum}s"
            sendSum--
            if (sendSum < 0) {
                binding.tvResendCode.text = getString(R.string.login_resend)
                binding.tvResendCode.isEnabled = true
                binding.tvResendCode.setTextColor(
                    Color.WHITE
                )
                timer?.cancel()
            }
        } else {
            sendSum--
        }
    }

    private fun loginListener() {
        if (!isCheckBox) {
            showToast(R.string.login_please_check_agreement)
            return
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.string_net_error)
            return
        }

        TrackCommon.loginPageClick("1")

        // 手机号验证码获取
        if (binding.etUserId.isVisible) {
            // An empty number is ignored without changing the step.
            if (binding.etUserId.text.isEmpty()) return
            changeLoginType(false)
            sendCaptcha()
            // The number is shown with a fixed +86 prefix.
            binding.tvSendCodePhone.text = "+86 " + binding.etUserId.text
            binding.etCode.setText("")
            binding.tvLoginText.text = getString(R.string.login)
            // Run after changeLoginType has already switched to the code step.
            loginViewModel.getUserState("", LoginViewModel.LoginType.Password)
            return
        }
        // A separate per-button debounce guards the actual login request.
        if (ClickUtils.isFastClick(com.belrofen.video.module.account.R.id.btnLogin)) {
            return
        } else {
            showLoading(delayMillis = 500L)
            loginViewModel.oneClickedLoginMobile(
                binding.etUserId.text.toString(),
                binding.etCode.text.toString()
            )
        }
    }

    private fun onCheckBoxClicked() {
        // The choice is saved to MMKV on every toggle, in both directions.
        isCheckBox = !isCheckBox
        ImageViewHelper.setDrawableToView(
            binding.layoutBottom.cbAgreement,
            getDrawable(
                if (isCheckBox) {
                    R.drawable.ic20_common_checkbox_selected
                } else {
                    R.drawable.ic20_common_checkbox_nonselected
                }
            )
        )
        MMKVManger.setLoginCheckBox(isCheckBox)
    }

    private fun openUserText() {
        WebViewActivity.start(
            this@LoginActivity,
            UrlInstance.USER_AGREEMENT,
            this@LoginActivity.getString(R.string.privacy_user_agreement)
        )
    }

    private fun openPrivateText() {
        WebViewActivity.start(
            this@LoginActivity,
            UrlInstance.PRIVACY_POLICY,
            this@LoginActivity.getString(R.string.privacy_policy)
        )
    }

    private fun showAgreement() {
        val promptDialog = CommonDialog.create(
            this@LoginActivity, "用户协议与隐私政策", "同意并继续", "不同意", "   "
        )
        promptDialog.show()
        val text = "进入下一步前，请阅读并同意星光视频的《用户协议》与《隐私政策》"
        val spannable = MySpannableString(this@LoginActivity, text)
        try {
            spannable.first(this@LoginActivity.getString(R.string.privacy_user_agreement))
                .onClick(promptDialog.topTextView) {
                    openUserText()
                }.textColor(com.belrofen.video.module.common.R.color.color_primary)
            spannable.first(this@LoginActivity.getString(R.string.privacy_policy))
                .onClick(promptDialog.topTextView) {
                    openPrivateText()
                }.textColor(com.belrofen.video.module.common.R.color.color_primary)

            promptDialog.topTextView.text = spannable
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        promptDialog.setOnNoClickListener {
            promptDialog.dismiss()
        }
        promptDialog.setOnYesClickListener {
            // onCheckBoxClicked toggles the box. This works because showAgreement is reached only
            // while isCheckBox is false, so the toggle always sets it to true.
            onCheckBoxClicked()
            TrackCommon.codeGetClick("0")
            loginListener()
            promptDialog.dismiss()
        }
    }

    private fun initViewModel() {
        loginViewModel = ViewModelProvider(
            this@LoginActivity, LoginViewModelFactory()
        )[LoginViewModel::class.java]

        loginViewModel.userState.observe(this@LoginActivity, userStateObserver())
        loginViewModel.passwordState.observe(this@LoginActivity, passwordStateObserver())
        loginViewModel.login.observe(this@LoginActivity, loginObserver())
        loginViewModel.captcha.observe(this@LoginActivity, sendCaptchaObserver())
        loginViewModel.logout.observe(this@LoginActivity, loginResultObserver())
        loginViewModel.deleteUrl.observe(this@LoginActivity, deleteUrlObserver())
        loginViewModel.codeError.observe(this@LoginActivity, codeErrorObserver())
        loginViewModel.userError.observe(this@LoginActivity, userErrorObserver())
        loginViewModel.vxError.observe(this@LoginActivity, vxErrorObserver())
    }

    private fun sendCaptcha() {
        binding.etCode.setText("")
        // Disabled before the request goes out. It comes back through sendCaptchaObserver on
        // failure or through resendCountdown once the wait ends.
        binding.tvResendCode.isEnabled = false
        binding.tvResendCode.setTextColor(
            getCompatColor(
                com.belrofen.video.module.common.R.color.darkTextIconTertiary
            )
        )
        loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString())
    }

    private fun toMainActivity() {
        ARouter.getInstance().build("/module_main/main_activity").navigation()
        finish()
        IPCheckHelper.afterLoginCheckIp()
    }

    private fun showNormalDlg(txt: String) {
        CommonDialog.create(
            this@LoginActivity, txt, getString(R.string.sure), ""
        ).show()
    }

    private fun showWarn(enable: Boolean) {
        binding.tvWarnTip.isVisible = enable
        // In the phone step the spacer is always 4 dp. In the code step it is 8 dp with a warning
        // and 1 dp without.
        if (binding.etUserId.isVisible) {
            binding.vWarnSpace.layoutParams.height = 4.getDp()
        } else {
            binding.vWarnSpace.layoutParams.height = if (enable) 8.getDp() else 1.getDp()
        }
    }

    private fun initVXObserver() {
        // LiveData hands its current value to a new observer. Resetting first keeps a token left
        // from an earlier attempt from calling thirdLogin at once.
        LoginManager._vxLoginData.value = VXTokenData()
        LoginManager.vxLoginData.observe(this) {
            when {
                (it.access_token == "start") -> {
                    loadingDialog.show()
                }

                (it.access_token.isNotEmpty()) -> {
                    loginViewModel.thirdLogin(it.access_token, it.openid)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops further ticks from touching views after destroy. The dialog is dismissed so its
        // window does not outlive the activity.
        timer?.cancel()
        loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppUpgradeHelper.tryShowUpgradeDialog(this@LoginActivity)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches that no child view consumes hide the keyboard.
        KeyboardUtils.hideSoftInput(this)
        return super.onTouchEvent(event)
    }

    private fun getPhoneInfo(isToast: Boolean = false) {
        showLoading(collCancellable = false, delayMillis = 500L)
        lifecycleScope.launchSafely {
            // The foreground overlay stays up until pre-login settles. On success it is hidden 500
            // ms after toNVSLogin; on failure it is hidden at once.
            if (NvsLoginHelper.preLogin(this@LoginActivity)) {
                NvsLoginHelper.toNVSLogin(this@LoginActivity)
                binding.tvLoginSelfPhone.isVisible = true
                isNvsPreLogin = true
                baseHandler.postDelayed({
                    binding.foreground.isGone = true
                }, 500L)
            } else {
                binding.foreground.isGone = true
                isNvsPreLogin = false
            }
        }.invokeOnCompletion {
            hideLoading()
            if (it != null && isToast) {
                showToast("连接失败，请稍后重试")
            }
            if (it != null) {
                binding.foreground.isGone = true
            }
        }
    }
}
