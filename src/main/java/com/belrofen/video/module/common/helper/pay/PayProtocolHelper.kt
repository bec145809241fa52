/*
 * Builds the payment agreement sentence for a TextView. The user-agreement and privacy-policy
 * phrases in it are made clickable and recolored, and bolded when isBold is set. Each phrase opens
 * WebViewActivity with its UrlInstance address and its own title.
 */
package com.belrofen.video.module.common.helper.pay

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.web.WebViewActivity

fun initPayProtocolView(context: Context, tvAgree: TextView, @ColorRes resId: Int = R.color.black, isBold: Boolean = true) {
    val spannableString = MySpannableString(context, getStr(com.belrofen.video.module.res.R.string.pay_read_agreement))
    try {
        val agreementSpan = spannableString.first(getStr(com.belrofen.video.module.res.R.string.privacy_user_agreement))
            .onClick(tvAgree) {
                WebViewActivity.start(
                    context,
                    UrlInstance.USER_AGREEMENT,
                    getStr(com.belrofen.video.module.res.R.string.privacy_user_agreement)
                )
            }.textColor(resId)
        // Bolding is applied before chaining to the policy phrase, so with isBold false neither
        // phrase is bold but both keep their click and color.
        val policySpan = (if (isBold) agreementSpan.bold() else agreementSpan)
            .first(getStr(com.belrofen.video.module.res.R.string.privacy_policy))
            .onClick(tvAgree) {
                WebViewActivity.start(
                    context,
                    UrlInstance.PRIVACY_POLICY,
                    getStr(com.belrofen.video.module.res.R.string.privacy_policy)
                )
            }.textColor(resId)
        if (isBold) policySpan.bold()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Assigned outside the try, so if span setup throws, the sentence still appears with whatever
    // styling was applied before the failure.
    tvAgree.text = spannableString
}
