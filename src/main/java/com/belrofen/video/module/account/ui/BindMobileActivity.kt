/*
 * Binds a mobile number to the account, or, when the intent carries a "MOBILE" extra, changes it
 * in two steps: confirm the current number with a code, then enter and confirm a new one. Click
 * handlers send requests to LoginViewModel, and observers on its LiveData toggle buttons, show
 * toasts, start the resend countdown or switch to the second step. The flags isBindMobile and
 * isOldMobile pick which request each button sends. The old number and code saved in step one are
 * sent again with the new number in step two.
 */
package com.belrofen.video.module.account.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.databinding.ActivityBindMobileBinding
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.account.ErrorData
import com.belrofen.video.module.common.account.ModifyMobileBody
import com.belrofen.video.module.common.account.ValidateErrorData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

@Route(path = "/module_account/bind_mobile_activity")
class BindMobileActivity : BaseActivity() {

    /**
     * Assigned in initViewModel; the click handlers and text watchers read it, so they must not
     * fire before that call.
     */
    private lateinit var loginViewModel: LoginViewModel

    private val viewBindingProvider = ViewBindingProvider(ActivityBindMobileBinding::class.java)
    private val binding: ActivityBindMobileBinding by viewBindingProvider

    private var timer: CountDownTimer? = null

    /**
     * Set in init so viewProvider is already assigned when BaseActivity's lifecycle code runs.
     */
    init {
        viewProvider = viewBindingProvider
    }

    /**
     * Seconds left before a new code can be requested. Each successful send resets it to 60, each
     * tick decrements it, and the get-code button comes back once it drops below 0.
     */
    private var sendSum = 60
    private var timerLoading = false

    /**
     * Number passed in the "MOBILE" extra; left empty when the extra is absent, which selects bind
     * mode.
     */
    private var bindMobile = ""

    //是否要绑定  否则要修改手机号
    private var isBindMobile = false

    /**
     * True during step one of change mode; changeModifyView sets it to false. In bind mode it
     * stays true but is never consulted, because isBindMobile is checked first.
     */
    private var isOldMobile = true

    /**
     * Captured when step one is submitted and sent again as the old pair in the modify request.
     */
    private var oldMobile = ""
    private var oldCode = ""

    /**
     * The one-day duration means onFinish plays no part; the countdown is driven by sendSum and
     * stopped by cancel.
     */
    private fun initTimer() {
        timer = object : CountDownTimer(86400000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // CountDownTimer ticks once right after start, so the ticks show 60s down to 0s
                // and the tick after that restores the button, roughly 61 seconds after the send.
                if (sendSum < 0) {
                    timer?.cancel()
                    binding.tvGetCode.visibility = View.VISIBLE
                    binding.tvGetCode.isEnabled = true
                    binding.tvTime.visibility = View.GONE
                } else {
                    val sum = "${sendSum}s"
                    binding.tvTime.text = sum
                    sendSum--
                }
            }

            override fun onFinish() {

            }

        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // Pushes the back button below the status bar: status bar height plus 2dp.
        val params = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DeviceUtils.getStatusBarHeight(this) + 2.dp
        binding.btnBack.layoutParams = params
        // The extra is cast to String, so callers must pass it as one.
        intent?.extras?.get("MOBILE")?.let {
            bindMobile = it as String
        }
        isBindMobile = bindMobile.isEmpty()
        initTimer()
        initClickedOrChange()
        initViewModel()
        initMobileUI()
    }

    private fun initMobileUI() {
        binding.tvGetCode.corners()
        binding.tvTipText.visibility = if (isBindMobile) View.GONE else View.VISIBLE
        binding.tvTitle.text = if (isBindMobile) getString(R.string.login_bind_phone) else getString(R.string.login_update_phone)
        binding.tvBind.corners()
        binding.tvBind.text = if (isBindMobile) getString(R.string.sure) else getString(R.string.next_step)
        // In change mode, step one prefills the current number and locks the field so only the
        // code can be entered.
        if (!isBindMobile) {
            binding.etUserId.setText(bindMobile)
            binding.etUserId.isEnabled = false
        }
    }

    private fun initViewModel() {
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory())[LoginViewModel::class.java]
        loginViewModel.codeError.observe(this, codeErrorObserver())
        loginViewModel.captcha.observe(this, sendCaptchaObserver())
        loginViewModel.userError.observe(this, userErrorObserver())
        loginViewModel.userState.observe(this, userStateObserver())
        loginViewModel.passwordState.observe(this, passwordStateObserver())
        loginViewModel.bindState.observe(this, bindStateObserver())
        loginViewModel.validateState.observe(this, validateMobileStateObserver())
        loginViewModel.userExit.observe(this, userExitsObserver())
    }

    /**
     * Result of checkUserExits. If the number is free, a code is sent with type 1 in bind mode and
     * 4 in change mode. If it is taken, a toast is shown and the button is re-enabled.
     */
    private fun userExitsObserver() = Observer<Boolean> {
        if (it == null) return@Observer
        if (!it) {
            loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString(), if (isBindMobile) 1 else 4)
        } else {
            showToast(R.string.login_has_bind_phone_tip)
            binding.tvGetCode.isEnabled = true
        }
    }

    private fun initClickedOrChange() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Disabled at once to block repeat taps; the userExit or captcha observers turn it back
        // on. A new number is checked for an existing account first, while step one sends the code
        // directly with type 3.
        binding.tvGetCode.setOnClickListener {
            binding.tvGetCode.isEnabled = false
            if (isBindMobile || !isOldMobile) {
                loginViewModel.checkUserExits(binding.etUserId.text.toString())
            } else if (isOldMobile) {
                loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString(), 3)
            }
        }
        // Disabled until a response arrives. Bind mode binds directly, step one validates the
        // current number, and step two sends the modify body with both the new and the saved old
        // pair.
        binding.tvBind.setOnClickListener {
            binding.tvBind.isEnabled = false
            if (isBindMobile) {
                loginViewModel.bindMobile(binding.etUserId.text.toString(), binding.etCode.text.toString())
            } else if (isOldMobile) {
                oldMobile = binding.etUserId.text.toString()
                oldCode = binding.etCode.text.toString()
                loginViewModel.validateMobile(oldMobile, oldCode, "3")
            } else {
                loginViewModel.modifyMobile(ModifyMobileBody(binding.etUserId.text.toString(), binding.etCode.text.toString(), oldMobile, oldCode))
            }
        }

        // Every edit, including the setText calls in initMobileUI and changeModifyView, re-runs
        // validation; results come back through the userState and passwordState observers.
        binding.etUserId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(binding.etUserId.text.toString(), LoginViewModel.LoginType.User)
            }

        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(binding.etCode.text.toString(), LoginViewModel.LoginType.Password)
            }

        })

    }

    /**
     * The exact string "ok" means success. Any other value is shown as the message, and the button
     * is re-enabled only if both inputs are currently valid.
     */
    private fun bindStateObserver() = Observer<String> {
        if (it == null) return@Observer
        if (it == "ok") {
            showToast(R.string.login_bind_success)
            finish()
        } else {
            showToast(it)
            binding.tvBind.isEnabled = loginViewModel.userState.value == true && loginViewModel.passwordState.value == true
        }
    }

    private fun userErrorObserver() = Observer<Boolean> {
        if (it == null) return@Observer
        if (it) {
            showToast(R.string.login_please_enter_correct_mobile)
        }
    }

    /**
     * On success the countdown restarts from 60. INVISIBLE, not GONE, keeps the get-code button's
     * space so tvTime can take its place.
     */
    private fun sendCaptchaObserver() = Observer<Boolean> {
        if (it == null) return@Observer
        if (it) {
            timer?.cancel()
            sendSum = 60
            binding.tvTime.text = "60s"
            binding.tvTime.visibility = View.VISIBLE
            binding.tvGetCode.visibility = View.INVISIBLE
            timerLoading = true
            timer?.start()
        } else {
            binding.tvGetCode.visibility = View.VISIBLE
            binding.tvGetCode.isEnabled = true
        }
    }

    /**
     * The bind button needs a valid number state, an 11-character number and a valid code. For
     * example, a 10-digit number keeps it disabled even with a valid code.
     */
    private fun passwordStateObserver() = Observer<Boolean> {
        if (it == null) return@Observer
        if (loginViewModel.userState.value != true) {
            binding.tvBind.isEnabled = false
            return@Observer
        }
        binding.tvBind.isEnabled = binding.etUserId.text.length == 11 && it
    }

    /**
     * The get-code button is only touched while visible, so a running countdown keeps it hidden.
     * Binding also requires an 11-character number and a 6-character code.
     */
    private fun userStateObserver() = Observer<Boolean> {
        if (it == null) return@Observer
        if (timer == null) return@Observer
        if (binding.tvGetCode.visibility == View.VISIBLE) {
            binding.tvGetCode.isEnabled = it
        }
        if (!it) {
            binding.tvBind.isEnabled = false
            return@Observer
        }
        binding.tvBind.isEnabled = binding.etUserId.text.length == 11 && binding.etCode.length() == 6
    }

    private fun codeErrorObserver() = Observer<ErrorData> {
        if (it == null) return@Observer
        showToast(it.msg)
    }

    /**
     * Code 0 moves to step two. Otherwise the message is shown and the button is re-enabled only
     * when both inputs are valid.
     */
    private fun validateMobileStateObserver() = Observer<ValidateErrorData> {
        if (it == null) return@Observer
        if (it.code == 0) {
            changeModifyView()
        } else {
            showToast(it.msg)
            binding.tvBind.isEnabled = loginViewModel.userState.value == true && loginViewModel.passwordState.value == true
        }
    }

    /**
     * Cancelling the countdown lets step two start with the get-code button visible. Clearing both
     * fields fires the text watchers, so the button states are recomputed from empty input.
     */
    private fun changeModifyView() {
        timer?.cancel()
        isOldMobile = false
        binding.etUserId.isEnabled = true
        binding.tvTime.visibility = View.GONE
        binding.tvGetCode.visibility = View.VISIBLE
        binding.tvMobile.text = getString(R.string.login_new_phone)
        binding.tvCode.text = getString(R.string.login_phone_code)
        binding.tvBind.text = getString(R.string.login_finish_update)
        binding.tvGetCode.text = getString(R.string.login_get_code)
        binding.etUserId.setText("")
        binding.etCode.setText("")
        binding.etUserId.requestFocus()
        binding.tvTipText.visibility = View.GONE
    }
}
