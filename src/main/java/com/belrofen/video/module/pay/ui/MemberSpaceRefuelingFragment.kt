/*
 * Lists cloud-space purchase options inside the parent MemberRefuelingBagFragment. SKU identifiers
 * come from cached CBS custom data in MMKVManger and go to PayViewModel.querySku. The answer
 * arrives through skusLiveData, which stores it in skuList and rebuilds the item rows in llItems.
 * Picking a row records it in lastSelectSkuData, highlights it and pushes it to the parent's pay
 * button. Loading, content and error states exclude each other, and entering loading arms a
 * timeout that the other two states cancel.
 */
package com.belrofen.video.module.pay.ui

import android.view.View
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

class MemberSpaceRefuelingFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentMemberSpaceRefuelingBinding::class.java)
    private val binding by provider
    private val payViewModel: PayViewModel by viewModels()
    private val cbsSkuList: SkuListData? by lazy(LazyThreadSafetyMode.NONE) {
        MMKVManger.getCBSCustomData()
            ?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
    }
    private var skuList: List<SkuDetailsData> = listOf()
    /**
     * Remembered so the same option can be reselected when the fragment is shown again.
     */
    private var lastSelectSkuData: SkuDetailsData? = null

    // Shows the error state if the SKU query does not answer in time
    private val timeout = Runnable {
        showErrorView()
    }

    init {
        this.setViewProvider(provider)
    }

    override fun initObserve() {
        super.initObserve()
        payViewModel.skusLiveData.observe(this) {
            // A null or empty answer counts as a failure, so the pay button is hidden rather than
            // left enabled with nothing to buy.
            if (null == it || it.isEmpty()) {
                showErrorView()
            } else {
                skuList = it
                showContentView()
                initList()
            }
        }
        (MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData)?.android?.cloudSpace?.let {
            payViewModel.querySku(it)
            showLoadingView()
        }
    }

    override fun initView() {
        super.initView()
        // skuList is still empty at this point, so this call only disables the parent's pay button
        // and returns before touching llItems.
        initList()
        binding.btnRetry.setOnClickListener {
            (MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData)?.android?.cloudSpace?.let {
                payViewModel.querySku(it)
                showLoadingView()
            }
        }
    }

    /**
     * Tells the parent whether paying is possible. For a non-empty list it then builds one row per
     * SKU and selects the first; for example, three SKUs give three rows with skuList[0] chosen.
     */
    private fun initList() {
        (parentFragment as? MemberRefuelingBagFragment)?.updatePayBtnEnable(skuList.isNotEmpty())

        if (skuList.isEmpty()) return
        binding.llItems.visibility = View.VISIBLE
        // Clearing first keeps rows from stacking up when skusLiveData emits again, such as after
        // a retry.
        if (binding.llItems.childCount > 0) {
            binding.llItems.removeAllViews()
        }
        addCloudSpaceItems(
            requireContext(),
            skuList,
            binding.llItems,
            com.belrofen.video.module.pay.R.layout.item_fuel_pack,
            com.belrofen.video.module.common.R.drawable.layer_cloud_space_gray_unchecked
        ) {
            chooseType(it)
        }
        chooseType(skuList[0])
    }

    /**
     * Taps, the default choice and the restore on show all pass through here, so the parent's
     * button text and state stay in step with the highlighted row.
     */
    private fun chooseType(data: SkuDetailsData) {
        lastSelectSkuData = data
        chooseFulPackItem(
            data,
            skuList,
            binding.llItems,
            com.belrofen.video.module.res.R.drawable.selected_storage_bg
        )
        (parentFragment as? MemberRefuelingBagFragment)?.let {
            it.updatePayBtn(data, it.getString(com.belrofen.video.module.res.R.string.project_space_add), false)
            it.showPay()
        }
    }

    private fun showContentView() {
        binding.llItems.visibility = View.VISIBLE
        binding.groupError.visibility = View.GONE
        binding.lvLoading.visibility = View.GONE
        (parentFragment as? MemberRefuelingBagFragment)?.showPay()
        // Cancelling here stops a late timeout from replacing a list that has already arrived.
        baseHandler.removeCallbacks(timeout)
    }

    private fun showErrorView() {
        binding.llItems.visibility = View.GONE
        binding.groupError.visibility = View.VISIBLE
        binding.lvLoading.visibility = View.GONE
        (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
        baseHandler.removeCallbacks(timeout)
    }

    private fun showLoadingView() {
        binding.llItems.visibility = View.GONE
        binding.groupError.visibility = View.GONE
        binding.lvLoading.visibility = View.VISIBLE
        (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
        // Each entry into loading posts a 60-second timeout; showContentView and showErrorView
        // remove it.
        baseHandler.postDelayed(timeout, 60000)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible, the pay button is hidden if no list is showing. The previous
        // choice, or else the first SKU, is applied again so the parent's pay button describes an
        // option from this list.
        if (!hidden) {
            if (binding.llItems.visibility != View.VISIBLE || skuList.isEmpty()) (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
            if (null != lastSelectSkuData) chooseType(lastSelectSkuData!!) else skuList.firstOrNull()?.let {
                chooseType(it)
            }
        }
    }
}
