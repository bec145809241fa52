/*
 * Shows a bottom dialog for buying one refueling-bag SKU. initView reads the SKU id from cached
 * custom data, observes the view model's SKU list and then starts the query. The first result is
 * stored in skuDetails and its price is shown on the pay button. Tapping the button or the view
 * behind it passes the stored SKU to goBuyCallback and dismisses the dialog. Until a result
 * arrives, a tap only shows a toast.
 */
package com.belrofen.video.module.common.helper.auth.pay

import com.ws.libs.utils.ScreenUtils
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.DialogEditPayRefuelingBagBinding
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.base.BaseDialog
import ext.TextStyleUtils
import com.ws.libs.utils.ClickUtils

/**
 * 购买加油包
 */
class BuyRefuelingBagDialog(
    private val activity: AppCompatActivity,
    private val payViewModel: PayViewModel,
    private val goBuyCallback: (skuDetails: SkuDetailsData) -> Unit,
) : BaseDialog(activity) {

    /**
     * Stays null until an emission has at least one item, and goes back to null if a later
     * emission is null or empty.
     */
    private var skuDetails: SkuDetailsData? = null
    /**
     * Registers the binding provider with the base dialog during construction, before initView
     * reads binding.
     */
    private val bindingLazy = ViewBindingProvider(DialogEditPayRefuelingBagBinding::class.java).also {
        bindViewBinding(it)
    }
    private val binding: DialogEditPayRefuelingBagBinding
        get() = bindingLazy.value


    /**
     * Keeps only the first SKU. For a list of [A, B], A's price is shown. For null or an empty
     * list, a toast appears and the button text stays as it was.
     */
    private fun onSkuListChanged(list: List<SkuDetailsData>?) {
        this.skuDetails = list?.firstOrNull()
        if (skuDetails == null) {
            showToast("加油包获取失败，请稍后重试")
        } else {
            binding.tvGoPay.text = "¥" + skuDetails!!.price + " 立即加油"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Full screen width, height wraps the content, and the dialog is pinned to the bottom
        // edge.
        window?.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // The safe cast gives null when custom data is missing, is not a SkuListData, or has no
        // refueling-bag id.
        val sku =
            (MMKVManger.getCBSCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData)?.android?.refuelingBagSkuId
        if (sku == null) {
            showToast("加油包sku获取失败，请稍后重试")
        } else {
            //利用ViewModel 查询SKU
            payViewModel.skusLiveData.observe(activity) {
                onSkuListChanged(it)
            }
            payViewModel.querySku(sku)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Both click targets share this function, and the fast-click guard drops rapid repeat taps
        // so the purchase callback fires once.
        fun buyCallback() {
            if (!ClickUtils.isFastClick()) {
                // A tap before the query returns, or after an empty result, shows a toast and
                // leaves the dialog open.
                if (getSelectedSku() == null) {
                    showToast("加油包获取失败，请稍后重试")
                    return
                }
                val s = getSelectedSku()!!
                goBuyCallback(s)
                dismiss()
            }
        }
        binding.tvGoPay.setOnClickListener {
            buyCallback()
        }
        TextStyleUtils.setMediumBold(binding.tvGoPay)
        binding.viewGoPay.setOnClickListener {
            buyCallback()
        }
        initPayProtocolView(context, binding.tvAgree)
    }

    /**
     * 当前选择的
     */
    private fun getSelectedSku(): SkuDetailsData? {
        return skuDetails
    }

}
