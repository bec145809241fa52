/*
 * Shows a bottom-sheet payment dialog for one SKU, lets the user pick one of two payment options,
 * starts payment through PayViewModel and reacts to the outcome. The companion create packs the
 * SKU and options into the fragment arguments, which the lazy fields read back later. onInitialize
 * wires the option checkboxes and the close and back handling. It also subscribes to the view
 * model's result LiveData and to three EventBus WeChat channels, most of which lead to
 * performPayResult. That method reports analytics, shows a toast or a follow-up dialog, dismisses,
 * and finally calls resultCallback. onResume checks whether a WeChat payment was left without its
 * result activity being shown and treats that case as a cancel.
 */
package com.belrofen.video.module.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.admonitor.AdMonitor
import com.belrofen.video.module.common.admonitor.EventType
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel.PayResult
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.databinding.DialogPayBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.adjust.AdjustEventEnum
import com.belrofen.video.module.common.track.adjust.AdjustHelper
import com.belrofen.video.module.res.R
import eventbus.EventBus
import com.ws.libs.app.AppManager
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils

@SuppressLint("SetTextI18n")
class CommonPayDialog : BaseBottomSheetDialog(), LifecycleObserver {

    /**
     * Holds the framework dialog captured in onInitialize, so the follow-up result dialog's
     * dismiss listener can close this sheet later.
     */
    private var dlg: Dialog? = null

    /**
     * The same provider instance is handed to setViewProvider while the delegate is built, so the
     * base class and this property share one binding.
     */
    private val binding: DialogPayBinding by ViewBindingProvider(DialogPayBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Receives null when the user closes the sheet with the close button or back key without a
     * result. Otherwise performPayResult passes the isSuccess value of the result.
     */
    var resultCallback: ((Boolean?) -> Unit)? = null
    /**
     * Called only once the follow-up dialog, shown for results that are neither cancel nor
     * success, is dismissed.
     */
    var dlgDismissCallback: (() -> Unit)? = null

    companion object {
        fun create(
            data: SkuDetailsData,
            enterType: Int? = null,
            payMethod: Int,
            isPrivilegePaket: Boolean = false,
            sourcePage: Int?,
            timeBenefitSource: String? = null,
        ): CommonPayDialog {
            // Optional values are stored only when non-null. The TYPE and SOURCE_PAGE readers
            // check containsKey, so a missing key reads back as null rather than getInt's default
            // of 0.
            val bundle = Bundle().apply {
                putSerializable("DATA", data)
                enterType?.let {
                    putInt("TYPE", it)
                }
                putInt("PAY_METHOD", payMethod)
                putBoolean("IS_PRIVILEGE_PAKET", isPrivilegePaket)
                sourcePage?.let{
                    putInt("SOURCE_PAGE",it)
                }
                timeBenefitSource?.let {
                    putString("TIME_BENEFIT_SOURCE", it)
                }
            }
            return CommonPayDialog().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModels<PayViewModel>()

    /**
     * Falls back to PAY_MEMBER when the key or the whole arguments bundle is missing.
     */
    private val payMethod: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("PAY_METHOD", PayMethod.PAY_MEMBER) ?: PayMethod.PAY_MEMBER
    }

    private val enterType: Int? by lazy(LazyThreadSafetyMode.NONE) {
        if (arguments?.containsKey("TYPE") == true) arguments?.getInt("TYPE") else null
    }

    private val skuData: SkuDetailsData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("DATA") as SkuDetailsData
    }

    private val isPrivilegePaket: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("IS_PRIVILEGE_PAKET", false) ?: false
    }
    private val sourcePage: Int? by lazy(LazyThreadSafetyMode.NONE) {
        if (arguments?.containsKey("SOURCE_PAGE") == true) arguments?.getInt("SOURCE_PAGE") else null
    }

    private val timeBenefitSource: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("TIME_BENEFIT_SOURCE")
    }

    override fun isCanSlideClose(): Boolean = false

    /**
     * Looks up AccountService through its ARouter path and copies the current LiveData value into
     * the view model. PAY_CLOUD gets the cloud info, and every other pay method gets bbaoPlanInfo.
     * It runs first in onInitialize, ahead of any listener wiring.
     */
    private fun initOpenTypeData() {
        val accountService = ARouter.getInstance()
            .build("/module_account/account_model")
            .navigation() as AccountService
        if (payMethod == PayMethod.PAY_CLOUD) {
            viewModel.cloudData = accountService.instance().cloudInfo.value
        } else {
            viewModel.vipData = accountService.instance().bbaoPlanInfo.value
        }
    }

    override fun onInitialize() {
        initOpenTypeData()
        toImmersive()

        // Each checkbox and its background view clear the other option, so after any tap only one
        // option is checked. payButtonClicked reads cbZFB to pick the channel code, and cbVX for
        // the install check and the analytics payType.
        binding.cbVX.setOnClickListener {
            binding.cbZFB.isChecked = false
            binding.cbVX.isChecked = true
        }

        binding.cbZFB.setOnClickListener {
            binding.cbVX.isChecked = false
            binding.cbZFB.isChecked = true
        }

        binding.vVXbg.setOnClickListener {
            binding.cbZFB.isChecked = false
            binding.cbVX.isChecked = true
        }

        binding.vZFBbg.setOnClickListener {
            binding.cbVX.isChecked = false
            binding.cbZFB.isChecked = true
        }

        binding.vOpenButton.setOnClickListener {
            payButtonClicked()
        }

        // While the view model's startPollFlag is set, the close button does nothing, so the sheet
        // stays open until polling ends.
        binding.ivClose.setOnClickListener {
            if (viewModel.startPollFlag) {
                return@setOnClickListener
            }
            dismiss()
            resultCallback?.invoke(null)
        }

        skuData?.let {
            binding.tvPayNumber.text = it.price
            binding.tvPayType.text = it.name
        }

        // The back key is always consumed, but it only reports null and closes the sheet when no
        // poll is running. Other keys fall through by returning false.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!viewModel.startPollFlag) {
                    resultCallback?.invoke(null)
                    dismiss()
                }
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

        dlg = dialog

        viewModel
            .payResultLiveData
            .observe(this) {
                performPayResult(it)
            }

        // A WeChat success event does not call performPayResult. It stamps the pay end time and
        // hands off to the view model's startPollTask.
        EventBus.get().with<Boolean>("ACTION_WECHAT_PAY_RESULT_SUCCESS").observe(this) {
            viewModel.accountService.setPayEndTime(System.currentTimeMillis())
            viewModel.startPollTask()
        }

        // Error and cancel events stamp the end time and then map straight to fixed PayResult
        // values.
        EventBus.get().with<Boolean>("ACTION_WECHAT_PAY_RESULT_ERR").observe(this) {
            viewModel.accountService.setPayEndTime(System.currentTimeMillis())
            performPayResult(PayViewModel.PayResult.WxPayFail)
        }

        EventBus.get().with<Boolean>("ACTION_WECHAT_PAY_RESULT_CANCEL").observe(this) {
            viewModel.accountService.setPayEndTime(System.currentTimeMillis())
            performPayResult(PayViewModel.PayResult.Cancel)
        }

        getLifecycleOwner().lifecycle.addObserver(this)
    }

    override fun getCanceled(): Boolean {
        return false
    }

    /**
     * Set just before startPay and subtracted in performPayResult to give the elapsed time sent to
     * purchaseDoneTrack. For example, a start at 1,000 ms and a result at 4,500 ms report 3,500.
     */
    private var startPayTime = 0L

    /**
     * Stops early when the fragment is detached or the SKU data is missing. If the cbVX option is
     * chosen and the com.tencent.mm package is not installed, it opens that app's detail page
     * instead of paying. Otherwise it tracks the click, shows loading and locks the option views
     * before calling startPay.
     */
    private fun payButtonClicked() {
        val payActivity = activity ?: return
        if (skuData == null) {
            showToast(R.string.string_data_error)
            return
        }

        if (binding.cbVX.isChecked) {
            val installed = AppUtils.isAppInstalled(BaseApplication.instance, "com.tencent.mm")
            if (!installed) {
                AppUtils.launchAppDetail(BaseApplication.instance, "com.tencent.mm")
                return
            }
        }

        AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)

        setLoading(true)

        // Only the option views are disabled here. The pay button itself is disabled by
        // setLoading(true), and performPayResult re-enables just the button through
        // setLoading(false).
        setBtnEnable(false)
        startPayTime = System.currentTimeMillis()
        viewModel.startPay(
            payActivity,
            skuData!!,
            // 97: Alipay, 95: WeChat Pay
            if (binding.cbZFB.isChecked) 97 else 95
        )
    }

    /**
     * Toggles the button and the spinner together. Loading disables vOpenButton and shows
     * lvLoading, and false reverses both.
     */
    private fun setLoading(isLoading: Boolean) {
        try {
            binding.vOpenButton.isEnabled = !isLoading
            binding.lvLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the view model's isPayCommonDlgShow flag on every dismissal that goes through this
     * override.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.isPayCommonDlgShow = false
    }

    private fun performPayResult(payResult: PayResult) {
        // The loading reset is posted to the button's view queue, so it runs on the UI thread
        // wherever the result was delivered from.
        binding.vOpenButton.post {
            setLoading(false)
        }

        val success = payResult.isSuccess()
        val skuId = skuData?.sku_id
        // The analytics payType is 1 for the cbVX option and 2 otherwise, which is a different
        // coding from the channel codes passed to startPay.
        val payType = if (binding.cbVX.isChecked) 1 else 2

        // One-time export purchases report only oneTimeBuyResult. Every other method sends the
        // purchase, VIP and privilege events, where a null enterType or skuId is sent as the text
        // "null".
        if(payMethod == PayMethod.PAY_SINGLE_EXPORT){
            TrackCommon.oneTimeBuyResult(success,payType.toString())
        }else{
            val startToEndTime = System.currentTimeMillis() - startPayTime
            TrackCommon.purchaseDoneTrack(if(success) "0" else "1", payResult.msg, startToEndTime, enterType.toString(),skuId.toString(),sourcePage?.toString(), payType.toString())
            TrackCommon.vipBuyResult(enterType.toString(),success, payType.toString(),skuId.toString(),payResult.msg)
            TrackCommon.privBuy(if (isPrivilegePaket) 1 else 0)
            //估算时长权益的购买结果页埋点
            if(enterType == EnterType.ESTIMATED_DURATION_BENEFITS){
                TrackCommon.timeBenefitResult(timeBenefitSource, if(success) "0" else "1", skuId.toString())
            }
        }
        when {
            // Cancel is tested before success, so a cancel result takes this branch whatever
            // isSuccess returns.
            payResult.isCancel() -> {
                showToast(R.string.string_pay_error)
                dismiss()
            }

            // On success the account service refreshes plan and cloud login state, and a revenue
            // event is sent only for the SKU ids listed below.
            success -> {
                if (!FlagConstants.DEFAULT_FLAG) context?.let {
                    AdMonitor(
                        it.applicationContext
                    ).report(EventType.PAY)
                }
                val accountService = ARouter.getInstance().navigation(AccountService::class.java)
                accountService?.instance()?.getBbaoPlan()
                accountService?.instance()?.initLoginCloud()
                showToast(R.string.pay_success)
                try {
                    val adjustEvent = when (skuId) {
                        100145364197L -> { // 月度订阅
                            AdjustEventEnum.SUBSCRIBE_MONTHLY
                        }
                        100145364396L -> { // 季度订阅
                            AdjustEventEnum.SUBSCRIBE_QUARTERLY
                        }
                        100145364196L -> { // 年度订阅
                            AdjustEventEnum.SUBSCRIBE_YEARLY
                        }
                        100132363631L, 100132363630L, 100132363629L -> { // 云空间
                            AdjustEventEnum.PURCHASE_CLOUD
                        }
                        100145364423L, 100145364422L, 100145364148L -> { // 估算时长
                            AdjustEventEnum.PURCHASE_40MIN
                        }
                        else -> null
                    }
                    if (adjustEvent != null) {
                        // A price string that does not parse as a number throws here and is caught
                        // below, so only the revenue event is skipped and the sheet is still
                        // dismissed.
                        val paySuccessPrice = skuData?.price?.toDouble() ?: 0.0
                        AdjustHelper.trackRevenueEvent(adjustEvent, paySuccessPrice, "CNY")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dismiss()
            }

            else -> {
                // Any other result shows an information dialog whose title and text depend on
                // viewModel.aleadyPay. This sheet closes, and dlgDismissCallback fires, only when
                // that dialog is dismissed.
                val dialog = CommonDialog.create(
                    requireContext(),
                    title = getStr(
                        if (viewModel.aleadyPay) R.string.string_sku_query_result else R.string.string_pay_query_result
                    ),
                    close = getStr(R.string.common_i_know),
                    content = getStr(
                        if (viewModel.aleadyPay) R.string.string_sku_query_desc else R.string.string_pay_query_desc
                    )
                ).apply {
                    setOnYesClickListener {
                        dismiss()
                    }
                }
                dialog.show()
                dialog.setOnDismissListener {
                    dlg?.dismiss()
                    dlgDismissCallback?.invoke()
                }
            }
        }

        // For the three subscription SKU ids matched above, a successful result re-allows the
        // member and duration-package dialogs for the current user. The key is uid 0 when no user
        // info is available.
        if ((skuId == 100145364197L || skuId == 100145364396L || skuId == 100145364196L)&& payResult.isSuccess()) {
            val uid = ARouter.getInstance().navigation(AccountService::class.java)?.instance()?.userInfo?.uid ?: 0L
            MMKVManger.setAllowMemberDialogShowAgain(uid, true)
            MMKVManger.setAllowDurationPackageDialogShowAgain(uid, true)

        }


        // Runs for every result, after any dismiss above, so callers receive the isSuccess value
        // for cancels and failures as well as successes.
        resultCallback?.invoke(payResult.isSuccess())
    }

    //轮询是否开始
    fun isStartPoll(): Boolean{
        if(binding.cbVX == null){
            return  if(viewModel.isAliPay) viewModel.startPollFlag else viewModel.startWeChatPay
        }
        return true
    }

    fun judgeWechatCancel(){
        // Runs from onResume. If a WeChat payment was started and the last shown activity recorded
        // by AppManager is not WXPayEntryActivity, the return to this screen counts as a cancel.
        // The cancel is handled both locally and in the view model's SKU result handling.
        if(viewModel.startWeChatPay && !"WXPayEntryActivity".equals(AppManager.hisShowActivity)){
            performPayResult(PayResult.Cancel)
            viewModel.performSkuResult(PayResult.Cancel)
        }
    }

    private fun setBtnEnable(enable: Boolean) {
        binding.cbZFB.isEnabled = enable
        binding.cbVX.isEnabled = enable
        binding.vZFBbg.isEnabled = enable
        binding.vVXbg.isEnabled = enable
    }

    override fun onResume() {
        super.onResume()
        judgeWechatCancel()
    }
}
