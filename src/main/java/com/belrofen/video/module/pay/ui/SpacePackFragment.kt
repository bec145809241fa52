/*
 * Shows the cloud-space SKUs the user can buy and lets them pay for the selected one. Data is read
 * from MMKV when cached, otherwise fetched through PayModel; querySku then fills skusLiveData,
 * whose observer switches between the loading, error and content views. Picking an item stores its
 * position and rewrites the pay button label. Paying goes through payModel.pay when
 * FlagConstants.DEFAULT_FLAG is set, and through CommonPayDialog otherwise. The last payment
 * outcome is posted to EventBus when the fragment is destroyed.
 */
package com.belrofen.video.module.pay.ui

import eventbus.EventBus
import android.view.View
import androidx.lifecycle.lifecycleScope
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
import com.belrofen.video.module.pay.databinding.FragmentSpacePackBinding
import com.belrofen.video.module.pay.databinding.LayoutProFooterBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException

class SpacePackFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentSpacePackBinding::class.java)
    private val binding: FragmentSpacePackBinding by bindingProvider
    private lateinit var proFooterBinding: LayoutProFooterBinding

    /**
     * -1 means nothing is selected, so pay() does nothing until the selection listener stores a
     * position.
     */
    private var selectedSkuPos = -1 // 记住选中的 SKU

    /**
     * requireActivity() throws if the fragment is not attached, so the first access must come
     * after attachment; initObserve makes that first access.
     */
    private val payModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        PayModel(requireActivity())
    }

    /**
     * true means success, false means failure and null means cancelled or never paid; onDestroy
     * posts this value.
     */
    private var payStatus: Boolean? = null
    private var enterType: Int = 0

    private var sourcePage: Int? = null

    init {
        setViewProvider(viewProvider = bindingProvider)
    }

    override fun initObserve() {
        super.initObserve()
        showLoadingView()
        loadSkuData()

        // A null or empty list shows the error view, so a reply with no SKUs never reaches the
        // content view.
        payModel.skusLiveData.observe(this) { skus ->
            if (skus.isNullOrEmpty()) {
                showErrorView()
                return@observe
            }
            hideLoading()
            showContentView(skus)
        }
    }

    private fun loadSkuData() {
        // A cached SkuData skips the network fetch entirely.
        val skuData = MMKVManger.getSkuData()
        if (skuData != null) {
            initSkus(skuData)
            return
        }
        lifecycleScope.launchSafely {
            initSkus(payModel.getSkuData())
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                showErrorView()
            }
        }
    }


    override fun initView() {
        super.initView()
        arguments?.run {
            enterType = getInt("ENTER_TYPE", 0)
            // getInt without a default returns 0 for a missing key, so sourcePage stays null only
            // when there are no arguments at all.
            sourcePage = getInt("SOURCE_PAGE")
        }
        // The footer views are bound from the fragment's root, so the footer layout must be part
        // of that view tree.
        proFooterBinding = LayoutProFooterBinding.bind(binding.root)

        binding.skusLayout.setOnItemSelectChangedListener { pos, skuId, _ ->
            selectedSkuPos = pos
            updatePayButtonText(skuId)
        }

        proFooterBinding.btnPay.setOnClickListener {
            // Pay clicks use a 1000 ms debounce, while retry uses the utility's default interval.
            if (ClickUtils.isFastClick(1000L)) return@setOnClickListener
            pay()
        }
        binding.btnRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            retry()
        }

    }


    private fun updatePayButtonText(skuId: Long) {
        // The label is left unchanged if the list is not loaded yet or the id is not in it.
        val skus = payModel.skusLiveData.value ?: return
        val sku = skus.find { it.sku_id == skuId } ?: return
        val price = if (FlagConstants.DEFAULT_FLAG) sku.googlePrice else sku.price
        if (price == null) return
        val addSpace = getString(R.string.project_space_add)
        // For example, with the flag off and price 12 the label reads "¥12 " followed by the
        // project_space_add string; with the flag on no currency sign is added to googlePrice.
        val text = "${if (FlagConstants.DEFAULT_FLAG) "" else "¥"}${price} $addSpace"
        proFooterBinding.btnPay.text = text
    }

    private fun initSkus(skuData: SkuData?) {
        if (skuData == null) {
            showErrorView()
            return
        }
        val spaceSkus = skuData.cloudSpace
        // Only the cloudSpace subset is queried; if it is null, no query runs and the current view
        // state stays.
        spaceSkus?.let { payModel.querySku(it) }
    }

    private fun pay() {
        if (selectedSkuPos < 0 || activity == null) return
        // Guards against a position kept from an earlier, longer list.
        if ((payModel.skusLiveData.value?.size ?: 0) <= selectedSkuPos) return

        payModel.skusLiveData.value?.getOrNull(selectedSkuPos)?.let { skuData ->
            if (FlagConstants.DEFAULT_FLAG) {
                // Without productDetails nothing happens; price falls back to 0.0 when it is null.
                skuData.productDetails?.let {
                    payModel.pay(
                        it.productId,
                        2,
                        it.offerToken,
                        price = skuData.price?.toDouble() ?: 0.0,
                        source = sourcePage?.toString()
                    ) { status ->
                        payStatus = when (status) {
                            PayResultEnum.SUCCESS -> true
                            PayResultEnum.CANCEL -> null
                            else -> false
                        }
                    }
                }
            } else {
                CommonPayDialog.create(
                    data = skuData,
                    enterType = enterType,
                    payMethod = PayMethod.PAY_MEMBER,
                    sourcePage = sourcePage
                ).apply {
                    resultCallback = {
                        if (it == true) activity?.finish()
                    }
                    dlgDismissCallback = {}
                }.show(childFragmentManager, "payDlg")
            }
        }
    }

    private fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            // The network check runs after a 500 ms delay; when offline, the error view returns
            // without a reload.
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showErrorView()
                return@postDelayed
            }
            loadSkuData()
        }, 500L)
    }

    private fun showContentView(skus: List<SkuDetailsData>?) {
        // Guards against the observer delivering after the fragment has lost its context.
        if (context == null) return
        with(binding) {
            skusLayout.bindItems(skus)
            contentGroup.visibility = View.VISIBLE
            errorGroup.visibility = View.GONE
            lvLoading.visibility = View.GONE
        }
    }

    private fun showErrorView() {
        with(binding) {
            contentGroup.visibility = View.GONE
            errorGroup.visibility = View.VISIBLE
            lvLoading.visibility = View.GONE
        }
    }

    private fun showLoadingView() {
        with(binding) {
            contentGroup.visibility = View.GONE
            errorGroup.visibility = View.GONE
            lvLoading.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The value is posted even when it is null, so listeners also learn of cancelled or absent
        // payments.
        EventBus.get()
            .with<Boolean>("ACTION_MEMBER_PAY_STATUS")
            .value =
            payStatus
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Clamps -1 to 0, so the first item is selected when the user has not chosen one.
            binding.skusLayout.selectItem(maxOf(selectedSkuPos, 0))
        }
    }
}
