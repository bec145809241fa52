/*
 * An image button that shows the account's membership state and opens the membership page on
 * click. The icon is the VIP one for members, the expired one when `bbaoPlanInfo` reports an
 * expired plan, and the non-member one otherwise. It is chosen at construction and again whenever
 * the view becomes visible. A click may be gated by `onClick` and is always reported to the
 * analytics tracker.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.res.R

class VipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    
    init {
        updateVipIcon()
        
        super.setOnClickListener {
            // Without a callback every click opens the membership page.
            if (onClick == null) {
                forwardMembership(null, null, 0)
            } else {
                // The membership page only opens when the callback hands back tracking properties
                val properties = onClick!!.invoke(account.isVIP())
                if (properties != null) {
                    forwardMembership(null, null, 0)
                }
            }
            // The click is tracked whether or not the page was opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    
    private fun updateVipIcon() {
        if (account.isVIP()) {
            setImageResource(R.drawable.ic_home_vip)
        } else {
            // A missing plan value counts as not expired, which gives the non-member icon.
            val bbaoPlanData: BBaoPlanData? = account.bbaoPlanInfo.value
            if (bbaoPlanData?.isVipExpired() == true) {
                setImageResource(R.drawable.ic_home_vip_expired)
            } else {
                setImageResource(R.drawable.ic_home_vip_no)
            }
        }
    }
    
    /**
     * Receives the current VIP flag; the returned map is only tested for null and is not passed on
     * to `forwardMembership`.
     */
    var onClick: ((Boolean) -> androidx.collection.ArrayMap<String, Any>?)? = null
    
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        "onVisibilityChanged: $visibility"
        // Visibility changes of ancestors also arrive here, so the icon is refreshed whenever the
        // button ends up visible again; hiding it leaves the icon as it was.
        if (visibility == VISIBLE) {
            updateVipIcon()
        }
    }
}
