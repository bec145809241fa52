/*
 * Shows the signed-in user's id, nickname and mobile number, and lets the user log out, open
 * account cancellation, rename, bind a mobile number, and bind or revoke an invite code. User data
 * comes from the AccountService resolved through ARouter. onResume asks it to sync, and the
 * syncUserInfo observer then redraws the mobile and nickname views. A rename result arrives
 * through LoginViewModel.modifyInfoState; success triggers another sync, whose observer shows the
 * rename toast while isUpdateUserName is set. Invite-code state is fetched in coroutines into
 * bindData and inviteCode, and these decide whether a tap offers revoking or binding.
 */
package com.belrofen.video.module.account.ui

import com.belrofen.video.module.common.FlagConstants
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.account.databinding.ActivityPersonalDataBinding
import com.belrofen.video.module.account.dialog.BindInviteCodeDialog
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.account.vm.LoginViewModelFactory
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.BindInviteCode
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.dialog.BindMobileDialog
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.common.widget.dialog.CommonEditDialog
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.CancellationException

@Route(path = "/module_account/personal_data_activity")
class PersonalDataActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityPersonalDataBinding::class.java)
    private val binding: ActivityPersonalDataBinding by bindingProvider

    /**
     * Resolved while the activity is constructed; the cast throws if navigation returns null or an
     * object that is not an AccountService.
     */
    internal val account = ARouter.getInstance()
        .build("/module_account/account_model")
        .navigation() as AccountService

    /**
     * Only openProfile sets this to true. onPause and the bindMobileUrl observer clear it, so a
     * URL emitted while the user has not opened the mobile dialog is ignored.
     */
    private var isLoad = false
    /**
     * Internal so listener classes outside this activity can set it; the next non-null
     * syncUserInfo emission shows the success toast once and resets it.
     */
    internal var isUpdateUserName = false
    internal lateinit var loginViewModel: LoginViewModel
    private var bindData: BindInviteCode? = null
    private var inviteCode: String? = null
    init {
        // Registers the provider with BaseActivity during construction, before any lifecycle
        // callback reads the delegated binding.
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // toImmersive lets content draw under the status bar, so the back button is pushed down by
        // the status bar height plus 2 dp.
        binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DeviceUtils.getStatusBarHeight(this@PersonalDataActivity) + getDp(2)
        }
        binding.tvUserID.text = account.instance().userInfo.uid.toString()
        setNickName(account.instance().userInfo.uid.toString(), account.instance().userInfo.nickname)
        binding.tvLogout.setOnClickListener {
            exitLoginListener()
        }
        //注销账号
        binding.tvCancellation.setOnClickListener {
            ARouter.getInstance().build("/module_account/cancellation_activity").navigation()
        }
        binding.tvCancellationTip.setOnClickListener {
            ARouter.getInstance().build("/module_account/cancellation_activity").navigation()
        }
        binding.ivCancellation.setOnClickListener {
            ARouter.getInstance().build("/module_account/cancellation_activity").navigation()
        }
        initViewModel()
        initClick()
        initMobile()
        // Runs asynchronously; tvAgentTip keeps its layout text until the query finishes.
        queryBindInviteCode()
    }

    override fun onPause() {
        super.onPause()
        isLoad = false
    }

    override fun onResume() {
        super.onResume()
        // Re-syncing on each resume refreshes the mobile and nickname after returning from screens
        // such as the web view.
        account.instance().userInfoSync()
    }

    override fun initObserve() {
        super.initObserve()
        account.instance().bindMobileUrl.observe(this, loginUrlObserve())
        account.instance().syncUserInfo.observe(this, syncUserInfoObserve())
    }

    /**
     * Drops values unless the mobile dialog was opened since the last pause, opens a non-empty URL
     * titled with the account-settings string, and then disarms the flag so later emissions are
     * ignored.
     */
    private fun loginUrlObserve() = Observer<String> {
        if (!isLoad) {
            return@Observer
        }
        if (it.isNotEmpty()) {
            startWebView(it, getString(R.string.set_account))
        }
        isLoad = false
    }

    /**
     * "ok" is the only success value; any other non-null string shows the failure toast. On
     * success, a sync is requested so the syncUserInfo observer redraws the name.
     */
    private fun modifyInfoStateObserver() = Observer<String> {
        it ?: return@Observer
        if (it != "ok") {
            showToast(R.string.personal_update_name_fail)
        } else {
            account.instance().userInfoSync()
        }
    }

    /**
     * Null emissions are skipped.
     */
    private fun syncUserInfoObserve() = Observer<LoginInfoData> {
        it?.run {
            initMobile()
            setNickName(uid.toString(), nickname)
            if (isUpdateUserName) {
                showToast(R.string.rename_success)
                isUpdateUserName = false
            }
        }
    }

    /**
     * 退出登录
     */
    private fun exitLoginListener() {
        val dialog = CommonDialog.create(this, getString(R.string.set_log_out_ask), getString(R.string.sure), getString(R.string.cancel)).apply {
            setOnYesClickListener(ExitLoginYesListener(this, this@PersonalDataActivity))
            setOnNoClickListener(ExitLoginNoListener(this))
        }
        dialog.show()
    }

    private fun initClick() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvMobileID.setOnClickListener {
            openProfile()
        }
        binding.tvNoMobile.setOnClickListener {
            openProfile()
        }
        binding.ivMobile.setOnClickListener {
            openProfile()
        }
        binding.ivName.setOnClickListener {
            rename()
        }
        binding.tvNickName.setOnClickListener {
            rename()
        }
        binding.tvAgentTip.setOnClickListener {
            onBindInviteCodeClick()
        }
        binding.ivAgent.setOnClickListener {
            onBindInviteCodeClick()
        }
    }

    private fun initViewModel() {
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory())[LoginViewModel::class.java]
        loginViewModel.modifyInfoState.observe(this, modifyInfoStateObserver())
    }

    private fun initMobile() {
        val mobile = account.instance().userInfo.mobile
        // An empty mobile shows the "no mobile" label instead of the number view; the text is
        // assigned either way.
        binding.tvMobileID.isVisible = mobile.isNotEmpty()
        binding.tvNoMobile.isVisible = mobile.isEmpty()
        binding.tvMobileID.text = mobile
    }

    private fun openProfile() {
        // Arms loginUrlObserve before the dialog can trigger a bindMobileUrl emission.
        isLoad = true
        val mobile = account.instance().userInfo.mobile
        val dialog = BindMobileDialog.create(mobile).apply {
            setBindClickedListener(BindMobileClickedListener(this, this@PersonalDataActivity))
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 重命名
     */
    private fun rename() {
        val userInfoName = account.instance().userInfo.nickname
        val dialog = CommonEditDialog.create(this, getStr(R.string.personal_update_name), userInfoName, getStr(R.string.sure))
        // RenameYesClick receives the old nickname alongside the dialog and the activity.
        dialog.setOnYesClick(RenameYesClick(dialog, userInfoName, this))
        dialog.show()

    }

    /**
     * With an empty nickname, the label is the localized "user" string plus the last four
     * characters of the uid, e.g. uid "1234567" gives "4567". For uids shorter than four
     * characters, the overseas branch clamps the start to 0, while the other branch gets a
     * negative start whose exception is caught, so both keep the full uid.
     */
    private fun setNickName(uid: String, nickname: String) {
        var username: String = uid
        val length = if(FlagConstants.isOverSeas) maxOf(0, uid.length-4) else username.length-4
        try {
            username = uid.substring(length, uid.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvNickName.text = "${if (nickname.isEmpty()) getString(R.string.user) + username else nickname}"
    }

    private fun startWebView(url: String, title: String) {
        // Rapid repeated taps are dropped so only one web view is started.
        if (ClickUtils.isFastClick()) {
            return
        }
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("extraUrl", url)
            putExtra("title", title)
        }.let {
            startActivity(it)
        }
    }

    private fun onBindInviteCodeClick() {
        // A status of 1 is treated as bound and offers revocation with the cached inviteCode; any
        // other status, including no data yet, opens the bind dialog.
        if (bindData?.status == 1){
            val dialog = CommonDialog.create(this, "撤销授权",
                getString(R.string.sure), "", "您已授权代理商账号${inviteCode}，是否确认撤销授权？")
            dialog.setOnYesClickListener(UnbindYesListener(dialog, this))
            dialog.show()
            // Left-aligned text is applied only when not an overseas build, and only after show().
            if (!FlagConstants.isOverSeas) {
                dialog.topTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }else {
            BindInviteCodeDialog(this){
                // Caches the entered code and re-queries so the label reflects the server state.
                inviteCode = it
                queryBindInviteCode()
            }.show()
        }
    }

    private fun queryBindInviteCode(){
        lifecycleScope.launchSafely {
            // bindData is replaced on each query. The label shows the invitation code, or a
            // fallback when the code is null; failures go to QueryBindInviteOnException.
            bindData = account.queryBindInviteCode()
            if (bindData?.status == 1) {
                inviteCode = bindData?.invitation_code
                binding.tvAgentTip.text = bindData?.invitation_code ?: "已授权"
            } else {
                binding.tvAgentTip.text = "授权"
            }
        }.invokeOnCompletion(QueryBindInviteOnException())
    }

    internal fun unbindInviteCode(){
        // Loading is hidden on both the success path and the failure path below.
        showLoading()
        lifecycleScope.launchSafely {
            val result = account.unbindInviteCode()
            hideLoading()
            // The server message is preferred; the fixed text is used only when it is null.
            showToast(result.message ?: "解绑成功")
            bindData = null
            inviteCode = null
            binding.tvAgentTip.text = "授权"
        }.invokeOnCompletion {
            // CancellationException is excluded so that cancellation of lifecycleScope when the
            // screen is destroyed shows no failure toast.
            if(it != null && it !is CancellationException){
                it.printStackTrace()
                hideLoading()
                showToast("解绑失败")
            }
        }
    }
}
