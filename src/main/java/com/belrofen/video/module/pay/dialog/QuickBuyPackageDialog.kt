/*
 * Shows a non-draggable bottom sheet that promotes a duration package and sends the user on to a
 * purchase screen. When it is set up, it reads the commercial popup config (cached, else fetched
 * through the account service), fills the texts and styles the button according to
 * FlagConstants.DEFAULT_FLAG, and draws used versus total duration from the account's bbaoPlanInfo
 * LiveData. It also resolves a SKU into currentSku. With the flag set, the SKU comes from
 * PayModel: waitConnect, then loadSkuData, then initSkus and querySku, with the result delivered
 * through skusLiveData. Otherwise it comes from PayViewModel.suspendQuerySku. Closing the sheet or
 * pressing the button dismisses it, and each dismissal is tracked together with the stored
 * show-again choice.
 */
package com.belrofen.video.module.pay.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CommercialOperationDialog
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.setGradientColor
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.databinding.DialogQuickBuyPackageBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.dpf
import com.xiaocydx.sample.launchSafely
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlin.math.floor
import kotlin.math.roundToInt

class QuickBuyPackageDialog : BaseBottomSheetDialog() {

    /**
     * Does nothing for a zero id or when the context is not an AppCompatActivity; it uses the SKU
     * config cached in MMKV and fetches it only when that cache is null.
     */
    fun loadSkuData(skuId: Long) {
        if (skuId == 0L) return
        if (context is AppCompatActivity) {
            val skuData = MMKVManger.getSkuData(GlobalConstants.SKU_CONFIG)
            if (skuData == null) {
                loadSkuDataByKey(skuId)
                return
            }
            initSkus(skuId, skuData)
        }
    }

    /**
     * When payModel is null the fetched data is null, so initSkus returns without querying;
     * failures other than cancellation are only printed.
     */
    private fun loadSkuDataByKey(skuId: Long, key: String = GlobalConstants.SKU_CONFIG) {
        lifecycleScope.launchSafely {
            val data = payModel?.getSkuData(key)
            initSkus(skuId, data)
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Picks one SKU and asks PayModel to query it; the answer arrives later through skusLiveData,
     * which initData observes.
     */
    private fun initSkus(
        skuId: Long,
        data: SkuData?,
    ) {
        data ?: return
        val list = data.refuelingBagSkuList
        // Order of choice is an exact skuId match, then the first entry whose isRecommend is not
        // false (null counts), then the first entry. Example: for skuId 9 with [A(id 5, false),
        // B(id 7, null)], B is chosen.
        val selectedSku = list?.firstOrNull {
            it.skuId == skuId
        } ?: (list?.firstOrNull { it.isRecommend != false } ?: list?.firstOrNull())
        selectedSku ?: return
        payModel?.querySku(arrayListOf(selectedSku), false)
    }

    /**
     * Built on first access, so the context must be attached by then; it stays null when
     * DEFAULT_FLAG is off or the context is not a FragmentActivity, and every use is null-safe.
     */
    private val payModel by lazy {
        if (!FlagConstants.DEFAULT_FLAG) return@lazy null
        (context as? FragmentActivity)?.let {
            PayModel(it)
        }
    }

    private val bindingProvider = ViewBindingProvider(DialogQuickBuyPackageBinding::class.java)
    private val binding by bindingProvider

    /**
     * Registers the provider with the base class so that binding resolves to the view it inflates.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val viewModel by viewModels<PayViewModel>()

    /**
     * Resolved through ARouter when the dialog object is constructed, not when it is shown.
     */
    private val accountService =
        ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService

    /**
     * Makes the window transparent, then waits for show to reach the design_bottom_sheet view,
     * because that view only exists then; there it clears the background and elevation and turns
     * off dragging.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { ViewBackgroundHelper.setWindowBackground(it, ColorDrawable(Color.TRANSPARENT)) }
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { ViewBackgroundHelper.setViewBackground(it, ColorDrawable(Color.TRANSPARENT)) }
            bottomSheet?.elevation = 0f
            bottomSheet?.let { sheet ->
                BottomSheetBehavior.from(sheet).apply {
                    this.isDraggable = false
                }
            }
        }
        return dialog
    }

    /**
     * Together with isCanSlideClose, returns false to the base class, leaving the close button and
     * code paths to dismiss the sheet.
     */
    override fun getCanceled(): Boolean = false

    override fun isCanSlideClose(): Boolean = false

    /**
     * Reads the show-again flag for the current uid after dismissal, so a checkbox change made
     * while the sheet was open is included in the quit event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val isChecked = MMKVManger.isAllowDurationPackageDialogShowAgain(accountService.userInfo.uid)
        TrackCommon.trackPurchasePopQuit(isChecked)
    }

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnJoinNow.setOnClickListener {
            // Ignores a second click within 1000 ms; the sheet is dismissed before navigating
            // away.
            if (ClickUtils.isFastClick(1000)) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            toBuy()
        }
        // The checkbox means "don't show again", so the stored allow flag is its inverse.
        binding.ckbShowAgain.setOnCheckedChangeListener { _, isChecked ->
            MMKVManger.setAllowDurationPackageDialogShowAgain(accountService.userInfo.uid, !isChecked)
        }
        initData()
    }

    private fun initData() {
        lifecycleScope.launchSafely {
            // The cached config wins; the account service is asked only when it is null or empty,
            // and an empty result after both dismisses the sheet.
            var data = MMKVManger.getConfig("commercial_operation_dialog")
            if (data.isNullOrEmpty()) {
                //获取配置
                val baseAccount = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
                data = baseAccount.instance().getConfigValue("commercial_operation_dialog")
            }
            if (data.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                return@launchSafely
            }
            // A config without duration_package also dismisses, so the later bindings always have
            // a bean.
            val pop = Gson().fromJson(data, CommercialOperationDialog::class.java)
            val bean = pop?.duration_package
            if (pop == null || bean == null) {
                dismissAllowingStateLoss()
                return@launchSafely
            }
            binding.tvTitle.text = bean.titleI18n.getCBSI18nText(bean.title)
            binding.tvSubtitle.text = bean.subtitleI18n.getCBSI18nText(bean.subtitle)
            binding.btnJoinNow.text = bean.buttonI18n.getCBSI18nText(bean.button)
            // The flag off gets a black button with gradient text, while the flag on gets a solid
            // orange button with white text.
            if (!FlagConstants.DEFAULT_FLAG) {
                ViewBackgroundHelper.setViewBackground(
                    binding.btnJoinNow,
                    DrawableCreator.Builder()
                        .setSolidColor(Color.BLACK)
                        .setCornersRadius(8.dpf)
                        .build()
                )
                //渐变色
                binding.btnJoinNow.setTextColor("#FFC791".toColorInt())
                binding.btnJoinNow.setGradientColor(
                    arrayOf(
                        "#FFECC6",
                        "#FFC791",
                    ),
                )
            } else {
                ViewBackgroundHelper.setViewBackground(
                    binding.btnJoinNow,
                    DrawableCreator.Builder()
                        .setSolidColor("#FF6940".toColorInt())
                        .setCornersRadius(8.dpf)
                        .build()
                )
                binding.btnJoinNow.setTextColor("#FFFFFF".toColorInt())
            }
            // Without the flag, the show time is stored right away; with it, it is stored only
            // once the skusLiveData observer finds a SKU.
            val skuId = bean.skuId
            if (FlagConstants.DEFAULT_FLAG) {
                payModel?.waitConnect {
                    loadSkuData(skuId)
                }
            } else {
                //商品信息直接从接口获取
                MMKVManger.setCommercialOperationDialogShowTime(
                    accountService.userInfo.uid,
                    System.currentTimeMillis()
                )
                currentSku = getSkuDetails(skuId)
            }

            //埋点
            runCatching {
                val spaceInfo = accountService.cloudInfo.value ?: accountService.getSuspendUserSpace()
                val timeInfo = accountService.bbaoPlanInfo.value ?: accountService.getSuspendUserTime()
                TrackCommon.trackPurchasePopShow(
                    timeInfo!!.user_circle.toString(),
                    timeInfo.total_duration - timeInfo.used_duration,
                    spaceInfo?.let { floor((it.total_size - it.used_size).toDouble() / 1048576).toInt() } ?: 0
                )
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                throwable.printStackTrace()
                dismissAllowingStateLoss()
            }
        }

        // A null plan closes the sheet. usedHour is the whole hours plus the leftover minutes over
        // 60.0; for example, 95 gives 1 + 35/60.0 = 1.583, which is rounded half-up to 1.6.
        accountService.bbaoPlanInfo.observe(this) { data ->
            if (data == null) {
                dismissAllowingStateLoss()
                return@observe
            }
            val usedHour = data.used_duration / 60 + (data.used_duration % 60) / 60.0
            val usedHourStr =  BigDecimal(usedHour)
                .setScale(1, BigDecimal.ROUND_HALF_UP)
            // Zero shows as "0" in both branches; otherwise the flag path uses FormatEx.dotFormat
            // and the other path uses the BigDecimal's own string.
            binding.tvUsedDuration.text = if (FlagConstants.DEFAULT_FLAG) usedHourStr.toDouble().takeIf { it != 0.0 }?.let { FormatEx.dotFormat(it) } ?: "0" else usedHourStr.takeIf { it.toDouble() != 0.0 }?.toString() ?: "0"
            // Integer division, so a total_duration of 300 gives 5 ahead of the minute label.
            val totalHour = "${data.total_duration / 60}${getStr(R.string.string_minute)}"
            binding.tvTotalDuration.text = "/$totalHour"
            binding.pbDuration.setMaxProgress(100)
            binding.pbDuration.setMinProgress(0)
            binding.pbDuration.setProgressColor(intArrayOf("#FF6940".toColorInt()))
            // Computed from the rounded hour value, not the raw minutes: 1.6 * 60 * 100 / 300 =
            // 32. A zero total gives 0 instead of dividing, and the result is capped at 100.
            val progress = if (data.total_duration != 0) {
                ((usedHourStr.toDouble() * 60 * 100) / data.total_duration).roundToInt().coerceAtMost(100)
            } else {
                0
            }
            binding.pbDuration.setProgress(progress)
        }
        if (FlagConstants.DEFAULT_FLAG) {
            payModel?.skusLiveData?.observe(this) { result ->
                result ?: return@observe
                // A SKU marked isRecommend == true wins; otherwise the one with the largest
                // googlePriceMicros is used, with null treated as 0. An empty result leaves
                // currentSku null, so no show time is stored.
                runCatching {
                    //谷歌商品信息补充
                    val bestSku = result.maxByOrNull { sku ->
                        sku.googlePriceMicros ?: 0L
                    }
                    currentSku = result.find {
                        it.isRecommend == true
                    } ?: bestSku
                    if (currentSku != null) {
                        MMKVManger.setCommercialOperationDialogShowTime(
                            accountService.userInfo.uid,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null for a zero id without querying; otherwise returns the first SKU the view model
     * gives back, or null.
     */
    private suspend fun getSkuDetails(skuId: Long): SkuDetailsData? {
        if (skuId == 0L) {
            return null
        }
        val skulist = viewModel.suspendQuerySku(skuId)
        return skulist?.firstOrNull()
    }

    /**
     * Written by the flag-dependent path in initData and read by pay().
     */
    private var currentSku: SkuDetailsData? = null

    /**
     * Tracks the click first, with tracking errors only printed, then needs both a SKU and a
     * FragmentActivity before it starts a purchase.
     */
    private fun pay() {
        try {
            val baseAccount = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
            val timeInfo = baseAccount.instance().bbaoPlanInfo.value
            TrackCommon.trackPurchasePopClick(
                timeInfo?.user_circle.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentSku ?: return
        val fragmentActivity = context as? FragmentActivity ?: return
        if (FlagConstants.DEFAULT_FLAG) {
            // The Google path needs productDetails; the sheet closes only when the result is
            // SUCCESS.
            val skuDetail = currentSku?.productDetails ?: return
            payModel?.pay(
                skuDetail.productId,
                price = currentSku?.price?.toDouble() ?: 0.0,
                source = EnterType.COMMERCIAL_DIALOG_BUY_PACKAGE.toString(),
                onResult = {
                    if (it == PayResultEnum.SUCCESS) {
                        dismissAllowingStateLoss()
                    }
                }
            )
            return
        }
        // currentSku was checked for null above on the same thread, so the !! holds here.
        val actionsDialog = CommonPayDialog.create(
            data = currentSku!!,
            enterType = EnterType.COMMERCIAL_DIALOG_BUY_PACKAGE,
            payMethod = PayMethod.PAY_MEMBER,
            sourcePage = null,
        )
        actionsDialog.dlgDismissCallback = { }
        // The result callback closes the pay dialog itself, not this sheet.
        actionsDialog.resultCallback = { actionsDialog.dismissAllowingStateLoss() }
        fragmentActivity.supportFragmentManager?.let { managers ->
            actionsDialog.show(managers, "payDlg")
        }
    }

    /**
     * Tracks the click, then routes to the membership page on its first tab. With the flag set it
     * opens it directly through ARouter with slide transitions; otherwise forwardMembership is
     * used.
     */
    private fun toBuy() {
        try {
            val baseAccount = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService
            val timeInfo = baseAccount.instance().bbaoPlanInfo.value
            TrackCommon.trackPurchasePopClick(
                timeInfo?.user_circle.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (FlagConstants.DEFAULT_FLAG) {
            //前往会员页
            ARouter.getInstance().build("/module_pay/pro_activity")
                .withInt("ENTER_TYPE", EnterType.COMMERCIAL_DIALOG_BUY_PACKAGE)
                .withInt("TAB_INDEX", 0)
                .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                .navigation(requireActivity())
            return
        }
        forwardMembership(EnterType.COMMERCIAL_DIALOG_BUY_PACKAGE, tabIndex = 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the attached activity, then an Activity context; with neither, the result is
        // dropped and PayModel never sees it.
        val activity = this.activity ?: (context as? Activity) ?: return
        payModel?.onActivityResult(activity, requestCode, resultCode, data)
    }

}
