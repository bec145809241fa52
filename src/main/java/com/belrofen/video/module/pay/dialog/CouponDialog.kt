/*
 * Bottom-sheet dialog that offers a coupon, showing the largest gift-export count among the SKUs
 * and the coupon's expiry date. Callers store the activity config and the expiry time in the
 * arguments before the dialog initializes. onInitialize sets the pay button's label from the
 * current plan info, wires both buttons, tracks the show and then starts loading data. initData
 * follows the price-tier key flow, loads the SKU JSON for that tier and passes it to setData.
 * isClickButton records which button closed the dialog, and onDismiss hands it to
 * onDismissListener.
 */
package com.belrofen.video.module.pay.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.ActivityConfig
import com.belrofen.video.module.common.account.SkuData
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.forwardTalkingPhotoPay
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.google.pay.HighLowPriceHelper
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.pay.databinding.DialogCouponBinding
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import androidx.appcompat.app.AppCompatActivity

class CouponDialog: BaseBottomSheetDialog() {

    private val binding: DialogCouponBinding by ViewBindingProvider(DialogCouponBinding::class.java).also { setViewProvider(it) }
    private val accountService by accountService()
    private var activityConfig: ActivityConfig? = null
    var onDismissListener: ((isClickButton: Boolean) -> Unit)? = null
    /**
     * Stays false unless the pay button closed the dialog, so any other dismissal reports false.
     */
    private var isClickButton = false

    private fun initData() {
        activityConfig = arguments?.getSerializable("activityConfig") as? ActivityConfig
        // Without a config in the arguments nothing is loaded, and the coupon texts keep their
        // layout values.
        activityConfig?.let {
            lifecycleScope.launchSafely {
                // collectLatest cancels the block still running for an older key whenever a new
                // key arrives, so only the newest tier fills the views.
                HighLowPriceHelper.getConfigKey(requireActivity() as AppCompatActivity).collectLatest {
                    // Pick the low or high price config key of the activity, falling back to the default high key
                    val configKey = when(it){
                        "skuV4_low" -> it.let {activityConfig?.configKey?.low }
                        else ->  activityConfig?.configKey?.high
                    }

                    // Example: with key "skuV4_low" and a config whose low key is null, configKey
                    // is null and "tp_skuV1_high" is read.
                    val json = accountService.getConfigValue(configKey?: "tp_skuV1_high")
                    val skuData = Gson().fromJson(json, SkuData::class.java)
                    setData(skuData!!)

                }
            }.invokeOnCompletion {
                // Prints any failure that ends the job, except cancellation, such as when the
                // lifecycle scope ends.
                it?.let {
                    if (it !is CancellationException) {
                        it.printStackTrace()
                    }
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setData(data : SkuData){
        // A null tpGiftTimes counts as 0 when ranking, so gifts 3, null and 5 show 5; a null or
        // empty SKU list sets the text to null.
        binding.tvCouponDesc.text = data.memberSku?.maxByOrNull { it.tpGiftTimes ?:0 }?.tpGiftTimes?.let {
            getString(R.string.max_exports, it)
        }
        binding.tvCouponExpiredTime.text = arguments?.let {
            val timeInMill = it.getLong("expiredTime")
            val dateFormat = SimpleDateFormat(getString(R.string.common_date_formatter))
            // expiredTime is in seconds, so it is scaled to milliseconds; if it is missing,
            // getLong gives 0 and the epoch date is shown.
            val date = dateFormat.format(Date(timeInMill * 1000L))
            getString(R.string.valid_until_date, date)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(isClickButton)
    }

    /**
     * Together with the next override, this keeps the two buttons as the only ways this code
     * closes the dialog.
     */
    override fun isCancelable() = false

    override fun isCanSlideClose(): Boolean = false

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            accountService.bbaoPlanInfo.value?.let {
                TrackCommon.trackTpEventPop(it.isVip(), it.isVipExpired(), false)
            }
            isClickButton = false
            dismissAllowingStateLoss()
        }
        binding.btnPay.setOnClickListener {
            accountService.bbaoPlanInfo.value?.let {
                TrackCommon.trackTpEventPop(it.isVip(), it.isVipExpired(), true)
            }
            isClickButton = true
            dismissAllowingStateLoss()
            forwardTalkingPhotoPay("event pop")
        }
        // A VIP gets "upgrade", a non-VIP with an expired plan gets "renew", and everyone else,
        // including missing plan info, gets "shop".
        accountService.bbaoPlanInfo.value?.let {
            if (it.isVip()) {
                binding.btnPay.text = getStr(R.string.upgrade_now)
            } else {
                if (it.isVipExpired()) {
                    binding.btnPay.text = getStr(R.string.personal_renew_now)
                } else {
                    binding.btnPay.text = getStr(R.string.shop_now)
                }
            }
        } ?: run {binding.btnPay.text = getStr(R.string.shop_now)}

        TrackCommon.trackTpEventPopShow()
        initData()
    }

    fun setActivityConfig(activityConfig: ActivityConfig){
        // The Bundle is created on first use so the two setters can be called in either order.
        if(arguments == null){
            arguments = Bundle()
        }
        arguments?.putSerializable("activityConfig", activityConfig)
    }

    fun setExpiredTime(time: Long){
        if(arguments == null){
            arguments = Bundle()
        }
        arguments?.putLong("expiredTime", time)
    }


}
