/*
 * Shows a consent dialog for the user agreement and privacy policy that cannot be cancelled, with
 * tappable phrases that open each document in a web view. Agreeing saves consent, initializes
 * third-party SDKs and dismisses. Disagreeing saves refusal and, from splash, opens the main
 * activity and closes the host. The dismiss listener reads the saved flag, so follow-up work runs
 * only after agreement: a notification permission request on Android 13+, push setup, an overseas
 * consent screen, then login routing and the privacy_changed event.
 */
package com.belrofen.video.module.common.widget.dialog

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.pushService
import com.belrofen.video.module.common.admonitor.AdMonitor
import com.belrofen.video.module.common.admonitor.EventType
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogPrivacyBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.services.ThirdSdkService
import com.belrofen.video.module.common.services.getCmpService
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R as ResR
import com.ws.libs.app.AppManager
import eventbus.EventBus
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class PrivacyDialog(
    private val activity: Activity,
    private val isSplash: Boolean
) : BaseDialog(activity) {
    /**
     * The provider is handed to BaseDialog through setViewProvider while the property is being
     * initialized.
     */
    private val binding by ViewBindingProvider(DialogPrivacyBinding::class.java).also { setViewProvider(it) }
    private val accountService by accountService()

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Both buttons dismiss, so the saved flag tells them apart: agree sets it true before
        // dismiss and disagree sets it false.
        setOnDismissListener {
            if (MMKVManger.privacyAgree) {
                doOnAgreePrivacy()
            }
        }
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        binding.root.corners(8.dpf)
        // The cast needs the root's layout params to be MarginLayoutParams; the 48dp side margins
        // narrow the full-width window content.
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.marginStart = 48.dp
            it.marginEnd = 48.dp
        }
        binding.btnNotAgree.setOnClickListener {
            MMKVManger.privacyAgree = false
            if (isSplash) {
                // Refusing on splash still enters the main activity before splash closes;
                // elsewhere the dialog just closes.
                ARouter.getInstance().build("/module_main/main_activity").navigation()
                activity.finish()
            }
            dismiss()
        }
        binding.btnAgree.corners(8.dpf)
        binding.btnAgree.setOnClickListener {
            MMKVManger.privacyAgree = true
            // The cast throws if the route resolves to null or to another type, and dismiss is
            // then never reached.
            val service =
                ARouter.getInstance().build("/app/third_sdk").navigation() as ThirdSdkService
            service.initSDK(activity.application)
            dismiss()
        }
        //用户协议，隐私政策富文本显示
        val strBuilder = MySpannableString(context,
            getStr(ResR.string.privacy_user_agreement_text)
        )
        try {
            // Each first() call styles and links the phrase it is given. An exception skips every
            // span after it, but the text is still set below.
            strBuilder.first(getStr(ResR.string.privacy_user_agreement))
                .textColor(R.color.btnPrimaryNormal).onClick(binding.tvDes) {
                    //用户协议
                    startWebView(UrlInstance.USER_AGREEMENT, ResR.string.privacy_user_agreement)
                }
            strBuilder.first(getStr(ResR.string.privacy_policy))
                .textColor(R.color.btnPrimaryNormal)
                .onClick(binding.tvDes) {
                    //隐私政策
                    startWebView(UrlInstance.PRIVACY_POLICY, ResR.string.privacy_policy)
                }
            strBuilder.first(getStr(ResR.string.privacy_wx_cloud))
                .textColor(R.color.btnPrimaryNormal)
                .onClick(binding.tvDes) {
                    //第三方服务
                    startWebView(UrlInstance.getWX_YUN_SERVICE(), ResR.string.privacy_wx_cloud)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is assigned outside the try, so the text is shown even when span setup failed.
        binding.tvDes.text = strBuilder
    }

    private fun doOnAgreePrivacy() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices and
        // devices whose notifications are already enabled go straight to onAgree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val service = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!service.areNotificationsEnabled()) {
                // Both outcomes continue with onAgree, so a denial never blocks push setup or
                // login routing.
                XXPermissions.with(activity)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            onAgree()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            onAgree()
                        }
                    })
            } else {
                onAgree()
            }
        } else {
            onAgree()
        }
    }

    private fun onAgree() {
        // If pushService() returns null, push init is skipped.
        pushService()?.initPush(activity)
        if (FlagConstants.isOverSeas) {
            try {
                // If the consent screen opens, login and the privacy_changed post wait for its
                // button click. A null service (!! throws) or any other
                // exception falls back to forwardLogin() right away.
                if (getCmpService()!!.tryOpen(activity)) {
                    getCmpService()!!.addCmpButtonClickListener {
                        forwardLogin()
                        EventBus.get().with<Boolean>("privacy_changed")
                            .postValue(true)
                    }
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached in the domestic build, when tryOpen returns false, or after a caught exception.
        forwardLogin()
        EventBus.get().with<Boolean>("privacy_changed")
            .postValue(true)
    }
    private fun forwardLogin() {
        //启动页或未登录时跳转登录页
        if (isSplash || !accountService.isLogin()) {
            ARouter.getInstance().build("/module_account/login_activity").navigation()
        }
        //上报激活
        if (!FlagConstants.isOverSeas) {
            AdMonitor(activity.application).report(EventType.ACTIVATION, 1000L)
        }
        // When this holds, the host and every activity AppManager tracks are finished after the
        // login route is requested.
        if (isSplash || !accountService.isLogin()) {
            activity.finish()
            AppManager.finishAllActivities()
        }
    }

    private fun startWebView(url: String, titleRes: Int) {
        WebViewActivity.start(activity, url, getStr(titleRes))
    }

    companion object {
        /**
         * isSplash defaults to false, so a refusal from outside splash only closes the dialog.
         */
        fun create(activity: Activity, isSplash: Boolean = false): PrivacyDialog {
            return PrivacyDialog(activity, isSplash)
        }
    }
}
