/*
 * A bottom sheet that offers one subscription product and starts a purchase of it. On initialize
 * it wires the buttons, builds the benefits list and sends a show event. It then either shows the
 * SKU passed to the constructor or loads one through PayModel once billing is connected. The sheet
 * switches between loading, error and SKU states, and each state sets the same group of views. The
 * SKU that is shown becomes currentSku, which pay() buys. Activity results go to PayModel so a
 * purchase can finish.
 */
package com.belrofen.video.module.pay.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.forwardProPlans
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.databinding.DialogQuickSubscribeBinding
import com.belrofen.video.module.pay.databinding.LayoutProErrorBinding
import com.belrofen.video.module.pay.view.BenefitsContainer
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely

/**
 * If data already has a product id, it is shown without loading. Before a load, skuConfigKey is
 * read as a product id and compared with "skuV4_low". After a load it holds the resolved config
 * key.
 */
class QuickSubscribeDialog(
    val data: SkuDetailsData? = null,
    var skuConfigKey: String? = null
) : BaseBottomSheetDialog() {

    /**
     * Looked up through the ARouter path when the dialog object is constructed, not when it is
     * shown.
     */
    private val accountService =
        ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService

    /**
     * Filled asynchronously by getTrackEventParams. It stays null if pay() runs first, and then
     * the buy event carries no event number.
     */
    private var isInEvent: String? = null
    /**
     * Registered with the base class at construction so it can inflate the layout. The binding
     * property reads through this provider.
     */
    private val bindingProvider =
        ViewBindingProvider(DialogQuickSubscribeBinding::class.java).also {
            setViewProvider(it)
        }
    private val binding: DialogQuickSubscribeBinding by bindingProvider

    /**
     * Built on first use. That must come after the dialog is attached, because requireActivity
     * throws before then.
     */
    private val payModel by lazy(LazyThreadSafetyMode.NONE) {
        PayModel(requireActivity())
    }

    /**
     * Set by showSkuView. pay() does nothing past tracking while this is null.
     */
    private var currentSku: SkuDetailsData? = null

    private lateinit var benefitsContainer: BenefitsContainer

    private lateinit var errorBinding: LayoutProErrorBinding

    // Uses the cached activity config if present, otherwise the first enabled remote one.
    private suspend fun getActivityConfigKey(currentPid: String?): String {
        // For example, with no cached config and a first enabled remote config whose low key is
        // "K": "skuV4_low" gives "K" and any other pid gives that config's high key. A missing
        // value or any exception gives "tp_skuV1_high".
        return try {
            var key = "tp_skuV1_high"
            val activityConfig = MMKVManger.getConfig("activity_config")
            val currentConfig = if (activityConfig.isNullOrEmpty()) {
                accountService.getActivityConfig()?.firstOrNull {
                    it.enable
                }
            } else {
                Gson().fromJson(activityConfig, ActivityConfig::class.java)
            }
            try {
                if (currentPid == "skuV4_low") {
                    key = currentConfig?.configKey?.low ?: "tp_skuV1_high"
                } else {
                    key = currentConfig?.configKey?.high ?: "tp_skuV1_high"
                }
            } catch (e: Exception) {
            }
            key
        } catch (e: Exception) {
            "tp_skuV1_high"
        }
    }

    override fun onInitialize() {
        // Must be bound before initData, because every view state toggles errorGroup.
        errorBinding = LayoutProErrorBinding.bind(binding.root)
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvAllPlans.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Opens the full plans page and closes this sheet.
            forwardProPlans(requireActivity(), EnterType.COMMERCIAL_DIALOG_OPEN_VIP, requestCode = 1)
            dismissAllowingStateLoss()
        }
        binding.btnJoinNow.setOnClickListener {
            if (ClickUtils.isFastClick(1000L)) return@setOnClickListener
            pay()
        }
        benefitsContainer = BenefitsContainer(
            requireActivity() as AppCompatActivity, binding.rvBenefits, 0
        )
        errorBinding.btnRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            retry()
        }
        // The stored flag is the inverse of the box: checking it records that the dialog may not
        // show again.
        binding.ckbShowAgain.setOnCheckedChangeListener { _, isChecked ->
            MMKVManger.setAllowMemberDialogShowAgain(accountService.userInfo.uid, isChecked.not())
        }

        initTrackEvent()
        initData()
    }

    /**
     * Runs without waiting, and a failure is swallowed, leaving isInEvent null.
     */
    private fun getTrackEventParams() {
        activity?.lifecycleScope?.launchSafely {
            isInEvent = accountService.isInTalkingPhotoEvent()
        }?.invokeOnException { }
    }

    private fun initData() {
        // Loading shows first. When data has a product id, showSkuView replaces it straight away.
        showLoadingView()
        val style = data?.productDetails?.productId
        if (style != null) {
            showSkuView(data, skuConfigKey)
        } else {
            loadSkuData()
        }
        getTrackEventParams()
    }

    private fun initTrackEvent() {
        lifecycleScope.launchSafely {
            // Prefers the already held value and calls the suspending fetch only when it is null.
            val plan = accountService.bbaoPlanInfo.value ?: accountService.getSuspendUserTime()
            val space = accountService.cloudInfo.value ?: accountService.getSuspendUserSpace()
            // Free space is bytes divided by 1048576, so 3,145,728 free bytes reports 3. Remaining
            // duration is total minus used, and missing data reports 0.
            TrackCommon.trackPurchasePopShow(
                plan?.user_circle.toString(), plan?.let { it.total_duration - it.used_duration } ?: 0,
                space?.let { ((it.total_size - it.used_size) / 1048576).toInt() } ?: 0
            )
        }.invokeOnException { }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports whether the show-again flag is set at the moment the sheet closes.
        TrackCommon.trackPurchasePopQuit(MMKVManger.isAllowMemberDialogShowAgain(accountService.userInfo.uid))
    }

    private fun showLoadingView() {
        binding.gifLoading.isVisible = true
        binding.agreementLayout.isVisible = false
        errorBinding.errorGroup.isVisible = false
        binding.skuBenefitGroup.isVisible = false
        binding.tvTitle.isVisible = false
        binding.tvVipLabel.isVisible = false
    }

    private fun showErrorView() {
        binding.gifLoading.isVisible = false
        binding.agreementLayout.isVisible = false
        errorBinding.errorGroup.isVisible = true
        binding.skuBenefitGroup.isVisible = false
        binding.tvTitle.isVisible = false
        binding.tvVipLabel.isVisible = false
    }

    @SuppressLint("SetTextI18n")
    private fun showSkuView(currentSku: SkuDetailsData?, configKey: String? = null) {
        binding.gifLoading.isVisible = false
        binding.agreementLayout.isVisible = true
        errorBinding.errorGroup.isVisible = false
        binding.skuBenefitGroup.isVisible = true
        binding.tvTitle.isVisible = true
        binding.tvVipLabel.isVisible = true

        // Any exception in this block is caught and dropped, so the group stays visible with
        // whatever was set before the failure.
        kotlin.runCatching {
            this.currentSku = currentSku
            val productDetails = currentSku?.productDetails

            if (productDetails != null) {
                // The show time is recorded only when product details exist.
                MMKVManger.setCommercialOperationDialogShowTime(
                    accountService.userInfo.uid,
                    System.currentTimeMillis()
                )

                // Product ids are matched by substring in this order. The first match picks the
                // title, and month hides the label.
                if (productDetails.productId?.contains("com.cydalin.virbo.year2") == true) {
                    binding.tvTitle.text = getString(R.string.subscribe_to_year)
                    binding.tvVipLabel.isVisible = true
                    binding.tvVipLabel.text = "Pro"
                } else if (productDetails.productId?.contains("com.cydalin.virbo.year1") == true) {
                    binding.tvTitle.text = getString(R.string.subscribe_to_year)
                    binding.tvVipLabel.isVisible = true
                    binding.tvVipLabel.text = "Essential"
                } else if (productDetails.productId?.contains("com.cydalin.virbo.month") == true) {
                    binding.tvTitle.text = getString(R.string.subscribe_to_month)
                    binding.tvVipLabel.isVisible = false
                } else {
                    binding.tvTitle.text = getString(R.string.subscribe_to_pro)
                    binding.tvVipLabel.isVisible = true
                    binding.tvVipLabel.text = "Pro"
                }
            } else {
                // The label keeps the visibility set above, so it shows "Pro".
                binding.tvTitle.text = getString(R.string.subscribe_to_pro)
                binding.tvVipLabel.text = "Pro"
            }

            if (currentSku != null) {
                // Hyphens in the title become spaces and a comma-and-space separator follows it.
                // That is joined to per_year, filled with googlePrice or, failing that, price. A
                // null title leaves only the per_year text.
                binding.tvSku.text = "${currentSku.title?.replace("-", " ")?.let { "$it\uff0c " } ?: ""}" + getString(
                    R.string.per_year,
                    currentSku.googlePrice ?: currentSku.price
                )

                benefitsContainer.load(
                    currentSku.sku_id,
                    countryCode = HighLowPriceHelper.getCurrentISOCode(requireContext()),
                    skuConfigKey = configKey
                )
            }
            // Called for a null SKU too, which resets the button and hides the badge.
            setPayButton(currentSku)
        }
    }


    /**
     * With price "$9.99" and priceUnit "/year", the button reads the subscribe_now text, a space
     * and "$9.99", then "/year" at 13 dip. An empty price shows only subscribe_now. Any exception
     * falls back to the plain text with no badge.
     */
    private fun setPayButton(data: SkuDetailsData?) {
        try {
            if (data != null) {
                val price = data.googlePrice ?: data.price

                if (!TextUtils.isEmpty(price)) {
                    val sb = SpannableStringBuilder()
                    sb.append(getString(R.string.subscribe_now))
                        .append(" ")
                        .append(price)

                    val period = SpannableString(data.priceUnit).apply {
                        setSpan(
                            AbsoluteSizeSpan(13, true),
                            0,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    sb.append(period)

                    binding.btnJoinNow.text = sb
                } else {
                    binding.btnJoinNow.text = getString(R.string.subscribe_now)
                }
                // A null gift count counts as 0, which hides the badge.
                setBadge(data.tpGiftTimes ?: 0)
            } else {
                setBadge(0)
                binding.btnJoinNow.text = getString(R.string.subscribe_now)
            }
        } catch (e: Exception) {
            setBadge(0)
            binding.btnJoinNow.text = getString(R.string.subscribe_now)
        }
    }

    private fun pay() {
        try {
            // Tracking runs before any SKU check, so a tap with nothing loaded is still counted.
            TrackCommon.trackPurchasePopClick(accountService.bbaoPlanInfo.value?.user_circle.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        currentSku?.productDetails?.productId?.let {
            TrackCommon.vipBuyClick(
                EnterType.COMMERCIAL_DIALOG_OPEN_VIP.toString(), it, null,
                isInEvent = isInEvent,
                eventNumber = if (isInEvent.isNullOrEmpty()) null else "talking photo event 01"
            )
        }

        val sku = currentSku ?: return
        val productId = sku.productDetails?.productId ?: return

        // The price comes from sku.price parsed as a Double, or 0.0 when it is null. Only a
        // SUCCESS result closes the sheet; other results leave it open.
        payModel.pay(
            productId,
            0,
            price = sku.price?.toDouble() ?: 0.0,
            source = EnterType.COMMERCIAL_DIALOG_OPEN_VIP.toString(),
        ) {
            if (it == PayResultEnum.SUCCESS) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun retry() {
        showLoadingView()
        // When offline, the error view returns at once and no load is tried.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorView()
            return
        }
        loadSkuData()
    }

    private fun setBadge(gifts: Int) {
        if (gifts > 0) {
            binding.tvBadge.isVisible = true
            binding.tvBadge.text =
                getString(com.belrofen.video.module.res.R.string.extra_talking_photo_exports, gifts)
        } else {
            binding.tvBadge.isVisible = false
        }
    }

    private fun loadSkuData() {
        // Nothing runs until PayModel reports a connection. Inside, the config key is resolved
        // before the goods detail is requested.
        payModel.waitConnect {
            lifecycleScope.launchSafely {
                val configKey = getActivityConfigKey(skuConfigKey)
                payModel.getPayGoodsDetail {
                    // After this, a later retry passes the resolved key, not the original pid, to
                    // getActivityConfigKey.
                    skuConfigKey = configKey
                    showSkuView(it, skuConfigKey)
                }
            }.invokeOnException {
                // An exception in the coroutine leaves the sheet in the error state, where Retry
                // is offered.
                showErrorView()
            }
        }
    }

    /**
     * Together with isCanSlideClose and the non-draggable behaviour, this leaves only the close
     * button, All plans or a successful purchase to close the sheet.
     */
    override fun getCanceled(): Boolean = false

    override fun isCanSlideClose(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (activity ?: context as? Activity)?.let { activity ->
            payModel.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val btsDialog = super.onCreateDialog(savedInstanceState)
        btsDialog.window?.let { window ->
            ViewBackgroundHelper.setWindowBackground(window, ColorDrawable(Color.TRANSPARENT))
        }
        // The bottom sheet container is looked up only once the dialog is showing. It then gets a
        // transparent background, no elevation and dragging turned off, so the layout's own
        // background and the close button set the look and the exit.
        btsDialog.setOnShowListener { dialog ->
            val bottomSheet = btsDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                ViewBackgroundHelper.setViewBackground(bottomSheet, ColorDrawable(Color.TRANSPARENT))
                bottomSheet.elevation = 0f
                BottomSheetBehavior.from(bottomSheet).apply {
                    isDraggable = false
                }
            }
        }
        return btsDialog
    }
}
