/*
 * Offers one purchasable privilege pack when an export is blocked. initObserve finds the
 * fortyEightVIPSKU id, either from stored SKU data or by fetching it in a coroutine, and asks
 * PayViewModel to query it. The LiveData observer then caches the first result in skuDetailData.
 * The buy button needs that cached value before it hands it to onPayCallback and closes the
 * dialog. The description link goes to the membership page instead. dismiss cancels a fetch that
 * is still running.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.account.SkuDetailsData
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.databinding.DialogPrivilegePackBinding
import com.belrofen.video.module.common.extensions.setGradientColor
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class PrivilegePackDialog(
    val activity: AppCompatActivity,
    val enterType: Int? = null,
    private val entrance: Int? = null,
    private val sourcePage: Int? = null,
    val isTimeNoEnough: Boolean = false,
    val isTimeExceeded: Boolean = false,
    val isSpaceNoEnough: Boolean = false,
    val isUseVipResource: Boolean = false,
    val isRemoveLogo: Boolean = false,
    private val payViewModel: PayViewModel = PayViewModel(),
    private val onPayCallback: ((Int, skuDetailsData: SkuDetailsData) -> Unit)
) : BaseDialog(activity) {

    private val bindingDelegate = ViewBindingProvider(DialogPrivilegePackBinding::class.java)
    private val binding by bindingDelegate
    /**
     * This stays null until the observer receives a non-empty list. The buy button refuses to
     * proceed while it is null.
     */
    private var skuDetailData: SkuDetailsData? = null
    /**
     * Holds the SKU-id fetch so that a later run of initObserve, or dismiss, can cancel it.
     */
    private var job: Job? = null

    init {
        // The dialog inflates its content through this provider
        setViewProvider(bindingDelegate)
    }

    /**
     * Builds the flag codes in a fixed order, with commas only between codes. For example,
     * isSpaceNoEnough and isUseVipResource give "0,3", and no flags give an empty string.
     */
    private fun getAuthType(): String {
        val authTypeList = StringBuilder()
        // 0: 空间不足, 1: 导出次数超限, 2: 导出时长不足, 3: 使用VIP资源
        if (isSpaceNoEnough) {
            authTypeList.append(0)
        }
        if (isTimeExceeded) {
            if (!TextUtils.isEmpty(authTypeList)) {
                authTypeList.append(",")
            }
            authTypeList.append(1)
        }
        if (isTimeNoEnough) {
            if (!TextUtils.isEmpty(authTypeList)) {
                authTypeList.append(",")
            }
            authTypeList.append(2)
        }
        if (isUseVipResource) {
            if (!TextUtils.isEmpty(authTypeList)) {
                authTypeList.append(",")
            }
            authTypeList.append(3)
        }
        return authTypeList.toString()
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is bound to the activity's lifecycle. A null or empty list shows a failure
        // toast and leaves skuDetailData null.
        payViewModel.skusLiveData.observe(activity) {
            skuDetailData = it?.firstOrNull()
            if (skuDetailData == null) {
                showToast(R.string.pay_get_privilege_pack_fail)
            }
        }

        val skuData = MMKVManger.getSkuData()
        var skuId = skuData?.fortyEightVIPSKU
        // When the stored data has no id, any previous fetch that is still running is cancelled
        // first, so only one fetch is live.
        if (skuId == null) {
            job?.run {
                if (!isCompleted) cancel()
            }

            job = activity.lifecycleScope.launchSafely {
                // skuId is a captured var that is reassigned here, which is why the null check
                // below is followed by !!.
                skuId = payViewModel.getSkuData()?.fortyEightVIPSKU
                if (skuId == null) {
                    showToast(R.string.pay_get_privilege_pack_fail)
                } else {
                    payViewModel.querySku(skuId!!)
                }
            }
            // A job that ends with an exception other than CancellationException shows the failure
            // toast. Cancellation from dismiss stays silent.
            job?.invokeOnCompletion { cause ->
                cause?.run {
                    if (this !is CancellationException) {
                        showToast(R.string.pay_get_privilege_pack_fail)
                    }
                }
            }
        } else {
            // When a stored id exists, it is queried directly without launching a coroutine.
            payViewModel.querySku(skuId!!)
        }
    }

    override fun initView() {
        super.initView()
        // The show event is tracked every time initView runs.
        TrackCommon.privShow(entrance, getAuthType())
        binding.ivClose.setOnClickListener {
            TrackCommon.privClick(entrance, 2, getAuthType())
            dismiss()
        }
        binding.btnBuy.setOnClickListener {
            // A rapid repeat tap is dropped before any tracking, so it is neither recorded nor
            // paid twice.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            TrackCommon.privClick(entrance, 1, getAuthType())
            if(skuDetailData == null){
                showToast(R.string.pay_get_privilege_pack_fail)
                return@setOnClickListener
            }
            skuDetailData?.apply {
                // A null enterType falls back to EnterType.PRIVILEGE_PACK, both for tracking here
                // and for the callback below.
                val enterTypeSensors = (enterType ?: EnterType.PRIVILEGE_PACK).toString()
                TrackCommon.vipBuyClick(
                    enterTypeSensors,
                    skuDetailData?.sku_id.toString(),
                    sourcePage?.toString()
                )
            }
            // The caller receives the entry type and the cached SKU. The dialog closes right away,
            // so the purchase itself is left to the callback.
            onPayCallback?.invoke((enterType ?: EnterType.PRIVILEGE_PACK), skuDetailData!!)
            dismiss()
        }
        binding.tvDesc.setGradientColor(arrayOf("#FFC092", "#FFA768"))
        binding.tvDesc.setOnClickListener {
            TrackCommon.privClick(entrance, 0, getAuthType())
            // This uses the same entry-type fallback as the buy path. The dialog closes after
            // forwarding.
            forwardMembership(enterType ?: EnterType.PRIVILEGE_PACK, sourcePage)
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops a fetch that is still running from querying the SKU or showing a
        // toast after the dialog has closed.
        job?.run {
            if (!isCompleted) cancel()
        }
    }
}
