package com.belrofen.video.module.edit.ui.edit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView

/**
 * The watermark logo over the preview: shown to users who are not members; tapping it opens the
 * membership page, which is how the watermark is removed.
 */
object LogoHelper {

    fun setLogo(logoGroup: View, ivLogo: ImageView, previewer: PreviewBoardView) {
        val isVip = accountService().value.isVIP()
        logoGroup.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    fun clickLogo(activity: Activity, logoGroup: View, sourcePage: Int, tabIndex: Int) {
        if (accountService().value.isVIP()) {
            logoGroup.visibility = View.GONE
            return
        }
        forwardMembership(activity, EnterType.REMOVE_WATERMARK_OPEN_VIP, sourcePage, tabIndex, requestCode = REQUEST_CODE_LOGO)
    }

    private const val REQUEST_CODE_LOGO = 0x56
}
