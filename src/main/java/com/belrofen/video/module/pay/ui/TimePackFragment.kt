/*
 * Fragment that lists refueling-bag SKUs, lets the user pick one and starts a purchase for it.
 * initObserve shows the loading view and calls loadSkuData, which uses SKU data cached in
 * MMKVManger or fetches it through payModel; initSkus then asks payModel to query the bag SKUs.
 * The results arrive through the skusLiveData observer, which switches to the content or error
 * view. Picking an item in skusLayout stores selectedSkuPos and relabels the pay button; the pay
 * button branches on FlagConstants.isOverSeas between payModel.pay and CommonPayDialog. The
 * overseas result is kept in payStatus and posted on the event bus when the fragment detaches.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.view.View
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.entity.PayResultEnum
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.google.pay.PayModel
import com.belrofen.video.module.pay.databinding.FragmentTimePackBinding
import com.belrofen.video.module.pay.databinding.LayoutProFooterBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlin.math.max

class TimePackFragment : BaseFragment() {

    /**
     * Read from the "ENTER_TYPE" argument with a default of 0, and passed only to CommonPayDialog.
     */
    private var enterType = 0

    /**
     * Stays null only when the fragment has no arguments; Bundle.getInt returns 0 for a missing
     * "SOURCE_PAGE" key.
     */
    private var sourcePage: Int? = null

    private val viewProvider = ViewBindingProvider(FragmentTimePackBinding::class.java)
    private val binding: FragmentTimePackBinding by viewProvider

    /**
     * A value of -1 means nothing is selected, and pay() does nothing until the skusLayout
     * listener sets a position.
     */
    private var selectedSkuPos = -1

    /**
     * Holds true after an overseas success, false after any other non-cancel result, and null
     * after a cancel or when no overseas payment finished; onDetach posts it.
     */
    private var payStatus: Boolean? = null

    /**
     * Bound from the root view in initView; updatePayButtonText and the click listeners rely on
     * it, so touching it earlier throws.
     */
    private lateinit var proFooterBinding: LayoutProFooterBinding

    /**
     * Built on first use with requireActivity(), so it must first be touched while attached; NONE
     * skips lazy-init locking.
     */
    private val payModel: PayModel by lazy(LazyThreadSafetyMode.NONE) { PayModel(requireActivity()) }

    init {
        setViewProvider(viewProvider)
    }

    /**
     * The query result is not returned here; it is delivered through payModel.skusLiveData, which
     * initObserve observes.
     */
    private fun initSkus(skuData: SkuData?) {
        if (skuData == null) {
            showErrorView()
        } else {
            // When the refueling bag list is null, nothing is queried and the error view is
            // shown.
            val bagSkus = skuData.refuelingBagSkuList
            if (bagSkus == null) {
                showErrorView()
            } else {
                payModel.querySku(bagSkus, false)
            }
        }
    }

    private fun loadSkuData() {
        // Cached data skips the fetch entirely, because return leaves loadSkuData.
        MMKVManger.getSkuData()?.let {
            initSkus(it)
            return
        }
        lifecycleScope.launchSafely {
            initSkus(payModel.getSkuData())
        }.invokeOnCompletion {
            it?.takeIf { it !is CancellationException }?.run {
                printStackTrace()
                showErrorView()
            }
        }
    }

    private fun pay() {
        if (selectedSkuPos < 0 || activity == null) return
        // The bounds check plus getOrNull means a stale position, for example 3 with only 2 SKUs,
        // does nothing.
        payModel.skusLiveData.value.orEmpty()
            .takeIf { selectedSkuPos < it.size }
            ?.getOrNull(selectedSkuPos)
            ?.let { skuDetailsData ->
                if (FlagConstants.isOverSeas) {
                    //海外
                    skuDetailsData.productDetails?.let {
                        payModel.pay(
                            it.productId, 1, it.offerToken,
                            skuDetailsData.price?.toDouble() ?: 0.0,
                            source = sourcePage?.toString(),
                            skus = payModel.skusLiveData.value
                                ?.map { data -> data.productDetails?.productId ?: "" }
                                ?.toSet()
                        ) { result ->
                            payStatus = when (result) {
                                PayResultEnum.SUCCESS -> true
                                PayResultEnum.CANCEL -> null
                                else -> false
                            }
                        }
                    }
                } else {
                    //国内
                    CommonPayDialog.create(
                        skuDetailsData, enterType,
                        payMethod = PayMethod.PAY_MEMBER, sourcePage = sourcePage
                    ).apply {
                        // Only a true result finishes the host activity; false or null keeps this
                        // screen open.
                        resultCallback = {
                            if (it == true) {
                                activity?.finish()
                            }
                        }
                        dlgDismissCallback = {}

                    }.show(childFragmentManager, "payDlg")
                }
            }
    }

    private fun retry() {
        showLoadingView()
        // The loading view stays up for 500 ms before the network check, so the retry is visible
        // even when it fails at once.
        baseHandler.postDelayed({
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showErrorView()
            } else {
                loadSkuData()
            }
        }, 500)
    }

    private fun showContentView(skus: List<SkuDetailsData>) {
        // Returns without touching views once the fragment has no context.
        context ?: return

        binding.run {
            skusLayout.bindItems(skus)
            binding.contentGroup.visibility = View.VISIBLE
            binding.errorGroup.visibility = View.GONE
            binding.lvLoading.visibility = View.GONE

        }
    }

    private fun showErrorView() {
        binding.run {
            contentGroup.visibility = View.GONE
            errorGroup.visibility = View.VISIBLE
            lvLoading.visibility = View.GONE
        }
    }

    private fun showLoadingView() {
        binding.run {
            contentGroup.visibility = View.GONE
            errorGroup.visibility = View.GONE
            lvLoading.visibility = View.VISIBLE
        }
    }

    /**
     * For example, a domestic price of 6 gives "¥6 " followed by the label, while overseas the
     * googlePrice is used with no currency sign; a null price leaves the text unchanged.
     */
    private fun updatePayButtonText(skuId: Long) {
        payModel.skusLiveData.value.orEmpty()
            .find { it.sku_id == skuId }
            ?.let { data ->
                val isOverseas = FlagConstants.isOverSeas
                (if (isOverseas) data.googlePrice else data.price)?.run {
                    proFooterBinding.btnPay.text =
                        getString(com.belrofen.video.module.res.R.string.pay_add_refueling_bag).let {
                            StringBuilder().apply {
                                if (!isOverseas) append('¥')
                                append(this@run).append(' ').append(it)
                            }.toString()
                        }
                }
            }
    }

    override fun initObserve() {
        super.initObserve()
        showLoadingView()
        loadSkuData()
        // The observer is tied to the fragment's own lifecycle; a null or empty list counts as a
        // failure and shows the error view.
        payModel.skusLiveData.observe(this) { skus ->
            if (skus.isNullOrEmpty()) {
                showErrorView()
            } else {
                hideLoading()
                showContentView(skus)
            }
        }
    }

    override fun initView() {
        super.initView()

        arguments?.let {
            enterType = it.getInt("ENTER_TYPE", 0)
            sourcePage = it.getInt("SOURCE_PAGE")
        }

        binding.run {
            proFooterBinding = LayoutProFooterBinding.bind(root)

            skusLayout.setOnItemSelectChangedListener { pos, sku_id, isManual ->
                selectedSkuPos = pos
                updatePayButtonText(sku_id)
            }

            proFooterBinding.btnPay.setOnClickListener {
                // Clicks within 1000 ms of the last one are dropped, so one tap cannot start two
                // payments.
                if (ClickUtils.isFastClick(1000)) return@setOnClickListener
                pay()
            }
            proFooterBinding.agreementLayout.setAutoRenewalTipsVisible(false)

            btnRetry.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                retry()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Posted on every detach, including null when no overseas payment finished.
        EventBus.get()
            .with("ACTION_MEMBER_PAY_STATUS")
            .setValue(payStatus)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        when (hidden) {
            // When shown again, the stored position is reselected, falling back to 0 when nothing
            // was selected yet (-1).
            false -> binding.skusLayout.selectItem(max(selectedSkuPos, 0))
            else -> {}

        }
    }


}
