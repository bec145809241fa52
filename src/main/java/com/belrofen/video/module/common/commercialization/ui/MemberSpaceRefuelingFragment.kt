/*
 * Shows a list of cloud-space items and passes the chosen one to the parent
 * MemberRefuelingBagFragment's pay button. initObserve subscribes to the view model's SKU LiveData
 * and starts a query only when stored CBS data has a cloudSpace entry. handleSkuList keeps the
 * first non-null list. Overseas, it first fetches matching Google products and copies their prices
 * onto the items before rebuilding the rows. refreshItems redraws the rows and preselects the
 * first item. It runs on every resume, and onHiddenChanged reapplies the remembered selection.
 */
package com.belrofen.video.module.common.commercialization.ui

import com.belrofen.video.module.common.FlagConstants
import androidx.fragment.app.viewModels


import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.ext.addCloudSpaceItems
import com.belrofen.video.module.common.commercialization.ext.chooseFulPackItem
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.FragmentMemberSpaceRefuelingBinding
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.google.pay.GooglePayHelper
import com.belrofen.video.module.pay.ui.MemberRefuelingBagFragment



import kotlin.LazyThreadSafetyMode

class MemberSpaceRefuelingFragment : BaseFragment() {

    /**
     * The provider is registered with the base fragment as soon as it is created.
     */
    private val binding by ViewBindingProvider(FragmentMemberSpaceRefuelingBinding::class.java).also {
        registerBindingProvider(it)
    }

    private val payViewModel: PayViewModel by viewModels()

    private var skuDetailsList: List<SkuDetailsData> = emptyList()

    /**
     * Read once on first access, with no thread synchronization; it is null when there is no CBS
     * data or the Sku entry is not a SkuListData.
     */
    private val cbsSkuList by lazy(LazyThreadSafetyMode.NONE) {
        MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
    }

    private var selectedSku: SkuDetailsData? = null

    override fun initObserve() {
        super.initObserve()
        payViewModel.skusLiveData.observe(this, ::handleSkuList)
        // With no cloudSpace entry, no query runs and no loading is shown, so the list stays empty
        // and the pay button stays disabled.
        MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku)
            ?.let { it as? SkuListData }
            ?.android?.cloudSpace?.let {
                payViewModel.querySku(it)
                showLoading(delay = 500L)
            }
    }

    override fun onResume() {
        super.onResume()
        refreshItems()
    }

    /**
     * Called as the row click callback, by refreshItems with the first item, and by
     * onHiddenChanged. It highlights the row in llItems and updates the parent's pay button.
     */
    fun selectSku(sku: SkuDetailsData) {
        selectedSku = sku
        chooseFulPackItem(
            sku,
            skuDetailsList,
            binding.llItems,
            com.belrofen.video.module.res.R.drawable.selected_storage_bg
        )
        (parentFragment as? MemberRefuelingBagFragment)?.updatePayBtn(
            sku,
            getString(com.belrofen.video.module.res.R.string.project_space_add),
            false
        )
    }

    fun refreshItems() {
        (parentFragment as? MemberRefuelingBagFragment)?.updatePayBtnEnable(skuDetailsList.isNotEmpty())
        // An empty list draws nothing and leaves existing rows in place.
        if (skuDetailsList.isEmpty()) {
            return
        }
        // Clearing first keeps repeated onResume calls from stacking duplicate rows.
        if (binding.llItems.childCount > 0) {
            binding.llItems.removeAllViews()
        }
        addCloudSpaceItems(
            requireContext(),
            skuDetailsList,
            binding.llItems,
            com.belrofen.video.module.pay.R.layout.item_fuel_pack,
            com.belrofen.video.module.common.R.drawable.layer_cloud_space_gray_unchecked,
            ::selectSku
        )
        // Index 0 is reselected on every refresh, so an earlier choice is replaced after each
        // resume.
        selectSku(skuDetailsList[0])
    }

    private fun handleSkuList(productInfoItems: List<SkuDetailsData>?) {
        // Only the first non-null list is stored. A null list or any later emission only hides the
        // loading indicator.
        if (productInfoItems == null || skuDetailsList.isNotEmpty()) {
            hideLoading()
            return
        }
        skuDetailsList = productInfoItems
        with(skuDetailsList) {
            if (FlagConstants.isOverSeas) {
                val googleSkuIds = mutableListOf<String>()
                forEach { productInfo ->
                    cbsSkuList?.getMatchCloudSkuData(productInfo.sku_id)?.googleSkuId?.let {
                        googleSkuIds.add(it)
                    }
                }
                // Fetch store prices for the matching Google products before showing the items
                GooglePayHelper(requireActivity()).getGoodsList(googleSkuIds, true) { googleProductList ->
                    googleProductList.forEach { product ->
                        skuDetailsList.forEach { productInfo ->
                            val googleProductId =
                                cbsSkuList?.getMatchCloudSkuData(productInfo.sku_id)?.googleSkuId
                                    ?: ""
                            // For each matching pair, googlePrice is overwritten only when the
                            // store price is non-null, and productDetails is always set.
                            if (product.productId == googleProductId) {
                                product.price?.let {
                                    productInfo.googlePrice = it
                                }
                                productInfo.productDetails = product
                            }
                        }
                    }
                    // The redraw and loading dismissal are posted to baseHandler rather than run
                    // inside the store callback.
                    baseHandler.post {
                        refreshItems()
                        hideLoading()
                    }
                }
            } else {
                refreshItems()
                hideLoading()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, this reapplies the remembered item so the shared pay button
        // reflects this tab.
        if (!hidden) {
            selectedSku?.let {
                selectSku(it)
            }
        }
    }
}
