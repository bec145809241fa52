/*
 * Shows a dialog asking a user who rated the app highly to leave a store review, and opens the
 * store's page for this app when they agree. Tapping yes records the choice, stops further rating
 * prompts and calls startReview, which chooses a store package from build flags and the device
 * brand. openMarket launches that store, and each failure falls back to another store and,
 * overseas, to a web page. The dialog is dismissed whatever the outcome.
 */
package com.belrofen.video.module.common.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogGoodReviewBinding
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class GoodReviewDialog(val activity: Activity, private val rating: Float) :
    BaseDialog(activity) {

    private val binding by ViewBindingProvider(DialogGoodReviewBinding::class.java).also {
        setViewProvider(it)
    }

    companion object {
        const val XIAOMI_BRAND = "XIAOMI"
        const val OPPO_BRAND = "OPPO"
        const val VIVO_BRAND = "VIVO"
        const val HUAWEI_BRAND = "HUAWEI"
        const val HONOR_BRAND = "HONOR"
        const val REDMI_BRAND = "REDMI"

        const val TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader"
        const val XIAOMI_PACKAGE_NAME = "com.xiaomi.market"
        const val OPPO_PACKAGE_NAME = "com.oppo.market"
        const val VIVO_PACKAGE_NAME = "com.bbk.appstore"
        const val HUAWEI_PACKAGE_NAME = "com.huawei.appmarket"
        const val GOOGLE_PACKAGE_NAME = "com.android.vending"
    }

    /**
     * Upper-casing makes the match case-insensitive, so "Redmi" becomes "REDMI" and maps to
     * XIAOMI_PACKAGE_NAME. An empty or unmatched brand gets TENCENT_PACKAGE_NAME, and HONOR shares
     * the HUAWEI store package.
     */
    private fun getMarketPackageName(): String {
        val brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) {
            return TENCENT_PACKAGE_NAME
        }
        return when (brand.uppercase()) {
            XIAOMI_BRAND -> XIAOMI_PACKAGE_NAME
            OPPO_BRAND -> OPPO_PACKAGE_NAME
            VIVO_BRAND -> VIVO_PACKAGE_NAME
            HUAWEI_BRAND -> HUAWEI_PACKAGE_NAME
            HONOR_BRAND -> HUAWEI_PACKAGE_NAME
            REDMI_BRAND -> XIAOMI_PACKAGE_NAME
            else -> TENCENT_PACKAGE_NAME
        }
    }

    /**
     * The URI carries this app's own package id, and setPackage limits the intent to the given
     * store. If that store is not installed, startActivity throws, and startReview's catch blocks
     * rely on that to try the next store. If context is null, nothing is launched.
     */
    private fun openMarket(packageName: String) {
        val uri = Uri.parse("market://details?id=${context?.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    /**
     * The finally block dismisses the dialog on every path, including when every launch attempt
     * fails.
     */
    private fun startReview() {
        try {
            // When isHmsPay is set, the brand store is used even if isOverSeas is also set. Only
            // overseas builds without that flag go straight to GOOGLE_PACKAGE_NAME.
            val packageName = if (FlagConstants.isHmsPay)
                getMarketPackageName() else if (FlagConstants.isOverSeas) GOOGLE_PACKAGE_NAME else getMarketPackageName()
            try {
                openMarket(packageName)
            } catch (e: Exception) {
                if (FlagConstants.isOverSeas) {
                    try {
                        openMarket(GOOGLE_PACKAGE_NAME)
                    } catch (e: Exception) {
                        // No market app could handle it, fall back to the Play Store web page
                        val link = "https://play.google.com/store/apps/details?id=${context?.packageName}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        // The web link is launched only if some activity can resolve it, so a
                        // device with no browser just skips it.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            try {
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        openMarket(TENCENT_PACKAGE_NAME)
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
        } finally {
            dismiss()
        }
    }

    override fun initView() {
        binding.apply {
            clContainer.corners(8.getDpf())
            btnNo.setOnClickListener {
                // The tracked value is 1 for the no button and 0 for the yes button.
                TrackCommon.appstoreRateClick(1)
                dismiss()
            }
            btnYes.corners()
            btnYes.setOnClickListener {
                TrackCommon.appstoreRateClick(0)
                // Storing Int.MAX_VALUE keeps RatingDialog's count check at or above
                // MAX_SHOW_COUNT, so the rating prompt is never offered again after this.
                MMKVManger.setShowRatingDialogCount(Int.MAX_VALUE)
                startReview()
            }
        }

        TrackCommon.appstoreRateShow()
    }
}
