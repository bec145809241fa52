/*
 * Shows membership plans and starts their purchase. Config data published under the
 * "ACTION_CONFIG_DATA" event goes through onConfigDataChanged and showSkuData into
 * viewModel.querySku, and the resulting skusLiveData comes back through onSkuListChanged to
 * showSkuList. Overseas builds first merge Google product prices into each plan, while domestic
 * builds show the list as it is. Picking a plan sets selectedIndex and the pay button text. A pay
 * click then goes either to googlePayHelper or to a CommonPayDialog, and a successful payment
 * finishes the hosting activity.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.FlagConstants
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import eventbus.EventBus
import com.ws.libs.utils.ClickUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDescData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.google.pay.GooglePayResultEnum
import com.belrofen.video.module.pay.databinding.FragmentMemberPayBinding
import com.belrofen.video.module.res.R
import com.belrofen.video.module.google.pay.GooglePayHelper
import kotlin.LazyThreadSafetyMode
import ext.TextStyleUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.ws.libs.utils.ToastUtils

class MemberPayFragment : BaseFragment() {
    /**
     * The provider is registered with the base fragment through setViewProvider when the fragment
     * is built, before any binding view is read.
     */
    private val binding by ViewBindingProvider(FragmentMemberPayBinding::class.java).also {
        setViewProvider(it)
    }

    private val viewModel by viewModels<PayViewModel>()

    /**
     * Index of the chosen plan in skusLiveData; it stays -1 until the list reports a selection,
     * and pay() does nothing while it is -1.
     */
    private var selectedIndex = -1

    /**
     * Outcome of the last payment: true on success, false on failure, and null when the user
     * cancelled or nothing was paid yet.
     */
    private var payResult: Boolean? = null

    /**
     * Holds the last domestic pay dialog so that its callbacks can be detached before a new dialog
     * replaces it.
     */
    private var payDialog: CommonPayDialog? = null

    private var isVip: Boolean = false

    /**
     * Read from MMKV once, on first use, so later changes to the stored config are not seen by
     * this fragment; it maps plan ids to Google product ids, discount and minutes.
     */
    private val cbsSkuList by lazy(LazyThreadSafetyMode.NONE) {
        (MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData)?.android
    }

    private val googlePayHelper by lazy(LazyThreadSafetyMode.NONE) {
        GooglePayHelper(requireActivity())
    }

    /**
     * Resolved when the fragment is constructed; the hard cast throws if the route yields null or
     * another type.
     */
    private val accountService = ARouter.getInstance()
        .build("/module_account/account_model")
        .navigation() as AccountService

    /**
     * Overseas VIP users keep the VIP panel, so plans are loaded only in domestic builds or for
     * non-VIP users.
     */
    private fun onConfigDataChanged(data: Any?) {
        val skuData = data as? SkuData
        if (skuData == null) {
            showDataError()
            return
        }

        if (!FlagConstants.isOverSeas || !isVip) {
            showSkuData(skuData)
        }
    }

    /**
     * The SkuData instance is changed in place, so a later delivery of the same object already
     * starts with the inserted id and gets no second copy.
     */
    private fun showSkuData(skuData: SkuData?) {
        if (skuData == null) {
            showDataError()
            return
        }

        // outside debug and test mode, domestic builds put this sku first
        if (!FlagConstants.isOverSeas) {
            if (!DebugHelper.isQABuild() && !DebugHelper.isDebugEnv()) {
                // An empty list gives 0 and a null list gives nothing to insert; for example, with
                // [A, B] the list becomes [fixed id, A, B].
                val catId = skuData.memberSku?.firstOrNull()?.skuId ?: 0L
                val specialCatId = 100145714197L
                val isReady = (catId == specialCatId)
                if (!isReady) {
                    skuData.memberSku?.add(0, SkuDescData(specialCatId))
                }
            }
        }

        // When memberSku is null no query is made, and the screen keeps whatever it showed before.
        skuData.memberSku?.let {
            viewModel.querySku(it)
        }
    }

    /**
     * A null list means the query failed and switches the screen to the error state.
     */
    private fun onSkuListChanged(skuList: List<SkuDetailsData>?) {
        if (skuList == null) {
            showDataError()
            return
        }

        // Shared by both build types; it is run only once prices are ready.
        val getSkuSuccess = {
            hideErrorLayout()
            showSkuList(skuList)
        }

        //Currency price get
        if (FlagConstants.isOverSeas) {
            // Only plans whose skuId matches a config entry with a non-empty googleSkuId are asked
            // from Google; other plans keep their server price.
            val googleSkuIds = mutableListOf<String>()
            skuList.forEach { skuItem ->
                val find = cbsSkuList?.memberSku?.find {
                    it.skuId == skuItem.sku_id
                }
                if (find != null && !TextUtils.isEmpty(find.googleSkuId)) {
                    googleSkuIds.add(find.googleSkuId!!)
                }
            }

            // If Google returns an empty list, getSkuSuccess never runs and the plan list stays
            // hidden.
            googlePayHelper.getGoodsList(googleSkuIds, true) { googleProductList ->
                if (googleProductList.isNotEmpty()) {
                    // Each Google product is matched back to every plan through the config entry,
                    // then its price, details, discount and minutes are copied onto the plan item;
                    // showSkuList and pay() read these fields later.
                    googleProductList.forEach { details ->
                        skuList.forEach { skuItem ->
                            val find = cbsSkuList?.memberSku?.find {
                                it.skuId == skuItem.sku_id
                            }

                            if (details.productId == find?.googleSkuId) {
                                details.price?.let {
                                    skuItem.googlePrice = it
                                }

                                skuItem.productDetails = details
                                skuItem.discount = find?.discount
                                skuItem.minutes = find?.minute
                            }
                        }
                    }
                    // The update is posted through baseHandler, because the view changes must not
                    // run inside the Google query callback.
                    baseHandler.post {
                        getSkuSuccess()
                    }
                }
            }
        } else {
            getSkuSuccess()
        }
    }

    @SensorsDataInstrumented
    private fun onPayClick(v: View?) {
        // The PayMethod.PAY_MEMBER constant is passed as the catId argument, and 0 as the pay way
        // id.
        pay(0, PayMethod.PAY_MEMBER)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Asks googlePayHelper to restore earlier purchases rather than start a new one.
     */
    @SensorsDataInstrumented
    private fun onHasPurchaseClick(v: View?) {
        //has google sub
        googlePayHelper.restoreOrder(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Ignores fast repeated clicks and destroyed activities. getOrNull also covers selectedIndex
     * -1, so no payment starts before a plan is selected.
     */
    private fun pay(payWayEnumId: Int, catId: Int) {
        if (ClickUtils.isFastClick()) return
        if (activity?.isDestroyed == true) return
        if ((viewModel.skusLiveData.value?.size ?: 0) > selectedIndex) {
            viewModel.skusLiveData.value?.getOrNull(selectedIndex)?.let { shopCatData ->
                //Trace
                val find = cbsSkuList?.memberSku?.find { it.skuId == shopCatData.sku_id }
                // A click is tracked only when the selected plan has a Google product id in the
                // config.
                find?.googleSkuId?.let {
                    TrackCommon.trackPayClick(payWayEnumId.toString(), it)
                }

                if (FlagConstants.isOverSeas) {
                    val productDetails = shopCatData.productDetails
                    // Plans with no matched Google product have no productDetails, so clicking
                    // them overseas does nothing.
                    if (productDetails != null) {
                        googlePayHelper.pay(
                            productDetails,
                            payWayEnumId,
                            catId,
                            skuData = shopCatData
                        ) {
                            onPayFinished()
                            // The Google result is folded into the three-valued payResult; only
                            // SUCCESS closes the activity.
                            payResult = when (it) {
                                GooglePayResultEnum.SUCCESS -> {
                                    true
                                }

                                GooglePayResultEnum.CANCEL -> {
                                    null
                                }

                                else -> {
                                    false
                                }
                            }

                            if (payResult == true) {
                                activity?.finish()
                            }
                        }
                    }
                } else {
                    // Detaches the previous dialog's callbacks, so an old dialog can no longer set
                    // payResult or finish the activity after a new one opens.
                    payDialog?.run {
                        resultCallback = null
                        dlgDismissCallback = null
                    }

                    val payDialog: CommonPayDialog =
                        CommonPayDialog.create(
                            shopCatData,
                            payWayEnumId,
                            PayMethod.PAY_MEMBER,
                            sourcePage = null
                        )
                    // Success finishes the activity that hosts the dialog.
                    payDialog.resultCallback = { result ->
                        payResult = result
                        if (payResult == true) {
                            payDialog.activity?.finish()
                        }
                    }

                    payDialog.dlgDismissCallback = {
                    }

                    // The local dialog shadows the field, so the field is set explicitly for the
                    // next call to detach.
                    this.payDialog = payDialog
                    payDialog.show(
                        childFragmentManager,
                        "payDlg"
                    )
                }
            }
        }
    }

    private fun onPayFinished() {
    }

    @SensorsDataInstrumented
    private fun onRetryClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun hideErrorLayout() {
        binding.errorLayout.root.isVisible = false
    }

    /**
     * Hides the plans, the buttons and the VIP panel, then shows the error layout with a retry
     * button.
     */
    private fun showDataError() {
        ToastUtils.showShort(requireContext(), R.string.string_data_error)

        //remove member error view
        hideErrorLayout()

        //remove item
        binding.skusLayout.isVisible = false
        binding.btnPay.isVisible = false
        binding.tvHasPurchase.isVisible = false

        //has purchase
        binding.vipLayout.root.isVisible = false

        binding.errorLayout.root.isVisible = true
        binding.errorLayout.btnRetry.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun showSkuList(skuList: List<SkuDetailsData>?) {
        binding.skusLayout.isVisible = true
        binding.btnPay.isVisible = true
        binding.tvHasPurchase.isVisible = true
        binding.errorLayout.root.isVisible = false
        binding.vipLayout.root.isVisible = false

        // Clears the old items first, so rebuilding after a new query does not duplicate plans.
        binding.skusLayout.bindItems(null)
        skuList?.forEachIndexed { index, skuData ->
            val price = if (FlagConstants.isOverSeas) {
                val currency = skuData.googlePrice ?: skuData.price
                currency + ' ' + skuData.priceUnit
            } else {
                skuData.price + skuData.priceUnit
            }

            val planName = skuData.title

            // Overseas descriptions have their "[[[price]]]" marker replaced by the currency
            // formatter followed by the dotFormat text of the per-minute price.
            val desc = if (FlagConstants.isOverSeas) {
                val currencyFormatter = skuData.currencyFormatter
                val pricePerMinute = skuData.getPricePerMinute()
                val unitCurrency = currencyFormatter + FormatEx.dotFormat(pricePerMinute)
                skuData.desc.replace("[[[price]]]", unitCurrency)
            } else {
                skuData.desc
            }

            binding.skusLayout.addSkuItem(
                skuData.sku_id.toString(),
                price,
                planName,
                desc,
                skuData.discount,
                index == 0
            )
        }
    }

    /**
     * Replaces the plan list with the VIP panel and shows the expiry date when one is known.
     */
    private fun showVipInfo() {
        //remove item
        binding.skusLayout.isVisible = false
        binding.btnPay.isVisible = false
        binding.tvHasPurchase.isVisible = false
        binding.errorLayout.root.isVisible = false
        binding.vipLayout.root.isVisible = true

        val expTime = accountService.vipTime.value
        if (expTime != null && expTime > 0L) {
            // vipTime is in seconds and Date needs milliseconds; for example, 86400 becomes
            // 86400000 ms, one day after the epoch, formatted in the default time zone.
            val dataTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expTime * 1000))
            binding.vipLayout.tvExpireDate.text = dataTime
        }
        //remove error layout
        hideErrorLayout()
    }

    override fun initObserve() {
        super.initObserve()

        // When no config has been published yet, the error state is shown at once instead of an
        // empty screen.
        if (EventBus.get().with("ACTION_CONFIG_DATA").value == null) {
            showDataError()
        }

        EventBus.get().with("ACTION_CONFIG_DATA").observe(this) {
            onConfigDataChanged(it)
        }

        viewModel.skusLiveData.observe(this) {
            onSkuListChanged(it)
        }
    }

    override fun initView() {
        super.initView()
        // The VIP state is read once here; a VIP user gets no selection or click listeners at all.
        isVip = accountService.isVIP()
        if (isVip) {
            showVipInfo()
        } else {
            //show the member items
            binding.skusLayout.onItemSelectChangedListener = { index, _, _ ->
                selectedIndex = index
                if (FlagConstants.isOverSeas) {
                    // Overseas text is the Google price, or the server price when there is none,
                    // then a space and the open or renew label.
                    binding.btnPay.text =
                        viewModel.skusLiveData.value?.get(index)?.let {
                            (it.googlePrice ?: it.price)
                        } + " " + getString(
                            if (isVip)
                                R.string.pay_renew_instantly
                            else
                                R.string.pay_open_instantly
                        )
                } else {
                    // The domestic text is a currency sign, then the server price and the label,
                    // with no space between them.
                    binding.btnPay.text = "\uffe5" + (viewModel.skusLiveData.value?.get(index)?.price) +
                            getString(
                                if (isVip)
                                    R.string.pay_renew_instantly
                                else
                                    R.string.pay_open_instantly
                            )
                }
            }
            binding.btnPay.let { TextStyleUtils.setMediumBold(it) }
            binding.btnPay.setOnClickListener {
                onPayClick(it)
            }
            binding.tvHasPurchase.setOnClickListener {
                onHasPurchaseClick(it)
            }
        }
    }
}
