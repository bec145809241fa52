/*
 * Shows the refueling-bag SKU choices inside a MemberRefuelingBagFragment parent and keeps the
 * parent's pay button in step with the selection. initObserve reads the SKU config from
 * MMKVManger's CBS data, asks PayViewModel to query those SKUs and shows a loading state with a
 * one-minute timeout. The first non-null result fills skuList, takes texts from the config and
 * builds the rows through initList. A null result, the timeout or a retry switch between the
 * error, loading and content states, and each state also shows or hides the parent's pay area.
 * chooseType is the path every selection takes: it remembers the SKU, marks its row and hands the
 * SKU to the parent.
 */
package com.belrofen.video.module.common.commercialization.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.account.SkuName
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.ext.addCloudSpaceItems
import com.belrofen.video.module.common.commercialization.ext.chooseFulPackItem
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.FragmentMemberTimeRefuelingBinding
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.pay.ui.MemberRefuelingBagFragment

class MemberTimeRefuelingFragment: BaseFragment() {
    private val viewProvider = ViewBindingProvider(FragmentMemberTimeRefuelingBinding::class.java)
    private val binding: FragmentMemberTimeRefuelingBinding by viewProvider

    private val payViewModel by viewModels<PayViewModel>()
    /**
     * Kept so onHiddenChanged can restore the same choice when the fragment is shown again; it
     * stays null until chooseType first runs.
     */
    private var lastSelectSkuData: SkuDetailsData?=null

    init {
        setViewProvider(viewProvider)
    }

    /**
     * Called from a row click, from initList for the default choice, and from onHiddenChanged; the
     * parent's pay button gets the SKU and the refueling-bag label.
     */
    private fun chooseType(skuData: SkuDetailsData) {
        lastSelectSkuData = skuData
        chooseFulPackItem(
            skuData,
            skuList,
            binding.llItems,
            com.belrofen.video.module.res.R.drawable.selected_duration_bg
        )
        (parentFragment as? MemberRefuelingBagFragment)?.let { fragment ->
            fragment.updatePayBtn(
                skuData,
                fragment.getString( com.belrofen.video.module.res.R.string.pay_add_refueling_bag),
                true
            )
            fragment.showPay()
        }
    }

    private fun initList() {

        if (isDetached) {
            return
        }
        (parentFragment as? MemberRefuelingBagFragment)?.updatePayBtnEnable(skuList.isNotEmpty())
        // initView calls this before any SKUs have arrived, so that first call only disables the
        // parent's pay button and returns; the rows are built later from the observer.
        if (skuList.isEmpty()) {
            return
        }
        binding.groupContent.visibility = View.VISIBLE
        // Clearing first stops a second call from appending a duplicate set of rows.
        if(binding.llItems.childCount>0){
            binding.llItems.removeAllViews()
        }
        context?.let { ctx ->
            addCloudSpaceItems(
                ctx,
                skuList,
                binding.llItems,
                com.belrofen.video.module.pay.R.layout.item_fuel_pack,
                com.belrofen.video.module.common.R.drawable.layer_cloud_space_gray_unchecked
            ){
                chooseType(it)
            }
            // Preselects the first SKU so the pay button has a target as soon as the rows exist.
            chooseType(skuList[0])
        }
    }

    private fun showContentView(){
        binding.apply {
            groupContent.visibility = View.VISIBLE
            groupError.visibility = View.GONE
            lvLoading.visibility = View.GONE
        }
        (parentFragment as? MemberRefuelingBagFragment)?.showPay()
        // Content has arrived, so the pending loading timeout must not later replace it with the
        // error view.
        baseHandler.removeCallbacks(timeout)
    }

    private fun showErrorView(){
        binding.apply {
            groupContent.visibility = View.GONE
            groupError.visibility = View.VISIBLE
            lvLoading.visibility = View.GONE
        }
        (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
        baseHandler.removeCallbacks(timeout)
    }

    private fun showLoadingView(){
        binding.apply {
            groupContent.visibility = View.GONE
            groupError.visibility = View.GONE
            lvLoading.visibility = View.VISIBLE
        }
        (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
        // Falls back to the error view if no SKUs arrive within a minute
        baseHandler.postDelayed(timeout,60*1000L)
    }

    /**
     * Posted by showLoadingView and cancelled by showContentView and showErrorView.
     */
    private val timeout = Runnable {
        showErrorView()
    }

    override fun initView() {
        super.initView()
        initList()
        // Reads the config again when clicked, and shows loading only when the config has a
        // refueling-bag list to query.
        binding.btnRetry.setOnClickListener {
            val cbsData = MMKVManger.getCBSCustomData()
            val skuListData = cbsData?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
            val skuList =  skuListData?.android?.refuelingBagSkuList
            if(skuList!=null){
                payViewModel.querySku(skuList)
                showLoadingView()
            }
        }
    }

    private val cbsSkuList: SkuListData? by lazy(LazyThreadSafetyMode.NONE) {
        val cbsDataCustom = MMKVManger.getCBSCustomData()
        val skuListData = cbsDataCustom?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
        skuListData
    }

    /**
     * Stays empty until the first non-null emission. After that the observer ignores any further
     * lists, so a retry can fill it only if no list was stored before.
     */
    private var skuList: List<SkuDetailsData> = emptyList()
    override fun initObserve() {
        super.initObserve()
        val cbsData = MMKVManger.getCBSCustomData()
        val skuListData = cbsData?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
        payViewModel.skusLiveData.observe(this) {
            // Example: with SKUs [A, B], A takes its desc and title from the config entry at index
            // 0 and B from index 1. The localized title fills both fields of SkuName.
            if(it != null && skuList.isEmpty()){
                skuList = it
                // Take description and title from the CBS entry at the same position
                skuList.forEachIndexed { idx, item->
                    skuListData?.android?.refuelingBagSkuList?.get(idx)?.let {
                        item.desc = it.desc
                        val text = it.titleI18n.getCBSI18nText(it.title)
                        item.sku_name_list = SkuName(text,text)
                    }
                }
                showContentView()
                initList()
            }else if(it == null){
                showErrorView()
            }
        }

        // Without a refueling-bag list in the config, no query and no loading state are started.
        skuListData?.android?.refuelingBagSkuList?.let {
            payViewModel.querySku(it)
            showLoadingView()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            // Hides pay while no content is shown. A remembered SKU, or else the first one, then
            // goes back through chooseType, which reselects its row and shows pay again.
            if(!binding.groupContent.isVisible || skuList.isEmpty()){
                (parentFragment as? MemberRefuelingBagFragment)?.hidePay()
            }
            lastSelectSkuData?.let {
                chooseType(it)
            }?:let {
                skuList.firstOrNull()?.let {
                    chooseType(it)
                }
            }
        }
    }
}
