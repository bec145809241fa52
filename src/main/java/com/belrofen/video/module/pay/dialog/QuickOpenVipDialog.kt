/*
 * Shows a non-cancelable bottom-sheet offer for membership, built from an operation config read
 * from MMKV first and from the account service second. onInitialize wires the buttons and starts
 * initData, which parses the config, records the show time, fills the views and loads the SKU into
 * currentSku. pay depends on that shared field: until the SKU query finishes, or if it yields
 * nothing, a buy tap only sends tracking. A successful payment sets both show-again flags to true,
 * and onDismiss reports that flag as whether a purchase was clicked. Any failure in initData other
 * than cancellation dismisses the dialog.
 */
package com.belrofen.video.module.pay.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CommercialOperationDialog
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.extensions.setGradientColor
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.pay.databinding.DialogQuickOpenVipBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDpf
import com.xiaocydx.sample.launchSafely

import java.util.concurrent.CancellationException
import kotlin.math.floor

class QuickOpenVipDialog : BaseBottomSheetDialog() {

    private val viewProvider = ViewBindingProvider(DialogQuickOpenVipBinding::class.java)
    /**
     * The init block passes this same provider to the base class through setViewProvider, and
     * binding is read through it.
     */
    private val binding by viewProvider

    private val viewModel by viewModels<PayViewModel>()

    /**
     * This is resolved when the dialog is constructed. The cast throws if the route returns null
     * or an object that is not an AccountService.
     */
    private val accountService = ARouter.getInstance()
        .build("/module_account/account_model")
        .navigation() as AccountService

    /**
     * This stays null until the SKU query in initData returns. It also stays null when skuId is 0
     * or the query gives an empty result, and pay ignores buy taps while it is null.
     */
    private var currentSku: SkuDetailsData? = null

    init {
        setViewProvider(viewProvider)
    }

    override fun getCanceled(): Boolean = false

    /**
     * Together with isDraggable being false in onCreateDialog, the sheet closes only through
     * explicit dismiss calls such as the close icon.
     */
    override fun isCanSlideClose(): Boolean = false

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnBuy.setGradientColor(arrayOf("#FFECC6", "#FFC791"))
        binding.btnBuy.setOnClickListener {
            // Debounces repeated taps so that a double tap cannot open two payment dialogs.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            pay()
        }
        binding.tvAllPlans.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Sends the user to the full membership page with this dialog's enter type, then
            // closes the offer.
            forwardMembership(EnterType.COMMERCIAL_DIALOG_OPEN_VIP, sourcePage = 1)
            dismissAllowingStateLoss()
        }
        // The box means "don't show again", so the stored value is inverted: checking it stores
        // false.
        binding.ckbShowAgain.setOnCheckedChangeListener { _, isChecked ->
            MMKVManger.setAllowMemberDialogShowAgain(accountService.userInfo.uid, !isChecked)
        }
        initPayProtocolView(requireActivity(), binding.tvAgree)
        initData()
    }

    private suspend fun getSkuDetails(skuId: Long): SkuDetailsData? {
        // A skuId of 0 skips the query. Otherwise the first entry is returned, or null if the
        // result is null or empty.
        if (skuId == 0L) return null
        val response = viewModel.suspendQuerySku(skuId)?.firstOrNull()
        return response
    }

    private fun initData() {
        lifecycleScope.launchSafely {
            val service = (ARouter.getInstance()
                .build("/module_account/account_model")
                .navigation() as AccountService)
                .instance()
            // The cached MMKV value wins. The service is asked only when the cache is null or
            // empty.
            val configStr = service
                .run {
                    // Prefer the cached configuration
                    MMKVManger.getConfig("commercial_operation_dialog").let { cached ->
                        if (cached.isNullOrEmpty()) {
                            // Otherwise ask the account service for it
                            getConfigValue("commercial_operation_dialog")
                        } else {
                            cached
                        }
                    }
                }

            // With no config there is nothing to render, so the dialog closes without recording a
            // show time.
            if (configStr.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                return@launchSafely
            }

            val operations = Gson().fromJson(
                configStr,
                CommercialOperationDialog::class.java
            )

            // A null parse result and a missing member block are both handled here, and both close
            // the dialog.
            val member = operations?.member
            if (member == null) {
                dismissAllowingStateLoss()
                return@launchSafely
            }

            // The show time is written only once a usable member config exists, before any view is
            // filled.
            MMKVManger.setCommercialOperationDialogShowTime(
                service.userInfo.uid,
                System.currentTimeMillis()
            )

            binding.run {
                tvTitle.paint.setFakeBoldText(true)
                tvTitle.text = member.titleI18n.getCBSI18nText(member.title)
                tvSubtitle.text =
                    member.subtitleI18n.getCBSI18nText(member.subtitle)
                if (!member.imageUrl.isNullOrEmpty()) {
                    benefitsShadowLayout.visibility = View.VISIBLE
                    // cornerRadius is converted with getDpf, and a null value means square
                    // corners.
                    benefitsShadowLayout.setCornerRadius(
                        member.cornerRadius?.getDpf() ?: 0f
                    )
                    if (member.shadowColor != null) {
                        // A color string that Color.parseColor rejects throws
                        // IllegalArgumentException. It is swallowed here, so the layout keeps its
                        // previous shadow color.
                        kotlin.runCatching {
                            benefitsShadowLayout.setShadowColor(
                                Color.parseColor(member.shadowColor!!)
                            )
                        }
                    } else {
                        // 0 is the fully transparent color int, which hides the shadow.
                        benefitsShadowLayout.setShadowColor(0)
                    }
                    Glide.with(requireContext()).load(member.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(ivBenefit)
                } else {
                    benefitsShadowLayout.visibility = View.GONE
                }
                btnBuy.text =
                    member.buttonI18n.getCBSI18nText(member.button)
                // This suspends until the SKU query returns. A buy tap before then finds
                // currentSku null and does nothing beyond tracking.
                currentSku = getSkuDetails(member.skuId)
                // Tracking is isolated, so a failure here does not dismiss the dialog. That
                // includes the !! on missing plan data.
                runCatching {
                    val diskInfo = service.cloudInfo.value
                        ?: service.getSuspendUserSpace()
                    val bbaoPlanData = service.bbaoPlanInfo.value
                        ?: service.getSuspendUserTime()
                    TrackCommon.trackPurchasePopShow(
                        purchasePopUserLabel = "${bbaoPlanData!!.user_circle}",
                        timeOver = bbaoPlanData.total_duration - bbaoPlanData.used_duration,
                        cloudCapacityOver = diskInfo?.let {
                            // Remaining space is divided by 1024*1024 and floored. For example, a
                            // total of 3,145,728 with 1,048,576 used gives 2.
                            floor((it.total_size - it.used_size).toDouble() / (1024 * 1024)).toInt()
                        } ?: 0
                    )
                }
            }
        }.invokeOnCompletion {
            // Normal completion and cancellation are ignored. Any other exception is printed and
            // the dialog is dismissed.
            if (it == null || it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run { ViewBackgroundHelper.setWindowBackground(this, ColorDrawable(Color.TRANSPARENT)) }
        // The sheet container exists only after the dialog is shown, so its background, elevation
        // and drag settings are applied in the show listener.
        dialog.setOnShowListener { _ ->
            dialog.apply {
                findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )?.run {
                    ViewBackgroundHelper.setViewBackground(this, ColorDrawable(Color.TRANSPARENT))
                    elevation = 0f
                    // Disabling drag on the behavior stops the user from swiping the sheet away.
                    BottomSheetBehavior.from(this).isDraggable = false
                }
            }
        }
        return dialog
    }

    private fun pay() {
        // Click tracking runs first and is wrapped in try/catch, so a tracking failure cannot
        // block the purchase flow.
        try {
            val service = (ARouter.getInstance()
                .build("/module_account/account_model")
                .navigation() as AccountService)
                .instance()
            val bbaoPlanData = service.bbaoPlanInfo.value
            TrackCommon.trackPurchasePopClick("${bbaoPlanData?.user_circle}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (currentSku == null) {
            return
        }

        // The payment dialog needs supportFragmentManager, so any other context type silently
        // aborts the purchase.
        val activityContext = context as? FragmentActivity ?: return
        currentSku?.run {
            TrackCommon.vipBuyClick(
                EnterType.COMMERCIAL_DIALOG_OPEN_VIP.toString(),
                sku_id.toString(),
                null
            )
        }
        val dlg = CommonPayDialog.create(
            currentSku!!,
            EnterType.COMMERCIAL_DIALOG_OPEN_VIP,
            PayMethod.PAY_MEMBER,
            sourcePage = null
        )
        // Only an explicit true counts as success. On success, both show-again flags are reset to
        // true and the pay dialog is closed; false or null leaves it open.
        dlg.resultCallback = {
            if (true == it) {
                MMKVManger.setAllowMemberDialogShowAgain(accountService.userInfo.uid, true)
                MMKVManger.setAllowDurationPackageDialogShowAgain(accountService.userInfo.uid, true)
                dlg.dismissAllowingStateLoss()
            }
        }

        dlg.dlgDismissCallback = {
        }
        dlg.show(activityContext.supportFragmentManager, "payDlg")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This reports the stored show-again flag. A successful payment sets it to true, and
        // checking the box sets it to false.
        TrackCommon.trackPurchasePopQuit(
            isClickPurchase = MMKVManger.isAllowMemberDialogShowAgain(
                accountService.userInfo.uid
            )
        )
    }
}
