/*
 * Shows a full-width bottom dialog for buying a refuelling-bag SKU. initView reads the cached SKU
 * id, observes payViewModel's SKU results and then asks it to query that id. The first result
 * fills the price and duration text and is kept in skuDetailData. Either pay control then hands
 * that SKU to goBuyCallback and closes the dialog, either directly or, in overseas builds, once
 * GooglePayHelper.pay calls back.
 */
package com.belrofen.video.module.pay.dialog

import com.belrofen.video.module.common.FlagConstants
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.WindowManager
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.databinding.DialogEditPayRefuelingBagBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.pay.initPayProtocolView
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.google.pay.GooglePayHelper
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils

import androidx.appcompat.app.AppCompatActivity


class BuyRefuelingBagDialog(
    val activity: AppCompatActivity,
    private val payViewModel: PayViewModel,
    private val enterType: Int? = null,
    private val sourcePage: Int? = null,
    val goBuyCallback: (SkuDetailsData) -> Unit
) : BaseDialog(activity) {
    /**
     * Null until the SKU query delivers a result; buyCallback refuses to proceed while it is null.
     */
    private var skuDetailData: SkuDetailsData? = null
    private val bindingProvider = ViewBindingProvider(DialogEditPayRefuelingBagBinding::class.java)
    private val binding: DialogEditPayRefuelingBagBinding by bindingProvider
    /**
     * Created only on the first overseas purchase. The lazy is unsynchronized, so it is touched
     * only from UI callbacks.
     */
    private val googlePayHelper by lazy(LazyThreadSafetyMode.NONE) { GooglePayHelper(activity) }

    init {
        setViewProvider(bindingProvider)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        window?.setLayout(ScreenUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        val skuData = MMKVManger.getSkuData()
        val refuelingBagSkuId = skuData?.refuelingBagSkuId
        // Without a cached SKU id nothing is queried, so skuDetailData stays null and every pay
        // tap only shows the failure toast.
        if (null == refuelingBagSkuId) {
            showToast(R.string.pay_get_refueling_bag_sku_fail)
        } else {
            // Registered before querySku so the query's result reaches this observer. It is tied
            // to the activity's lifecycle, not the dialog's.
            payViewModel.skusLiveData.observe(activity) {
                skuDetailData = it?.firstOrNull()
                if (null == skuDetailData) {
                    showToast(R.string.pay_get_refueling_bag_fail)
                    return@observe
                }
                skuDetailData?.apply {
                    // The description comes from the cached SKU list entry with the same id. When
                    // none matches it is null and the duration text falls back to 45min.
                    recommendDesc = skuData?.refuelingBagSkuList?.firstOrNull {
                        it.skuId == sku_id
                    }?.recommendDesc
                    binding.tvGoPay.text = "${getStr(R.string.pay_symbol)}$price ${getStr(R.string.pay_add_refueling_bag)}"
                    binding.tvRefuelingBagTime.text = "${recommendDesc ?: "45min"}"
                }
            }
            payViewModel.querySku(refuelingBagSkuId)
        }
        fun buyCallback() {
            if (ClickUtils.isFastClick())
                return
            if (null == skuDetailData) {
                showToast(R.string.pay_get_refueling_bag_fail)
                return
            }
            if (FlagConstants.isOverSeas) {
                // If the SKU has no productDetails, the tap does nothing and the dialog stays
                // open.
                skuDetailData?.productDetails?.let {
                    googlePayHelper.pay(it, enterType, enterType, sourcePage, skuDetailData) {result ->
                        goBuyCallback.invoke(skuDetailData!!)
                        dismiss()
                    }
                }
            } else {
                // Outside overseas builds no purchase is made here; the caller's callback takes
                // over.
                goBuyCallback.invoke(skuDetailData!!)
                dismiss()
            }
        }
        binding.tvGoPay.setOnClickListener {
            buyCallback()
        }
        binding.viewGoPay.setOnClickListener {
            buyCallback()
        }
        initPayProtocolView(context, binding.tvAgree, com.belrofen.video.module.common.R.color.white, false)
    }
}
