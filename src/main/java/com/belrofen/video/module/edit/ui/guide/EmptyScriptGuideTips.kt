/*
 * Shows a one-time popup bubble that suggests using an empty script, and forwards the tap to a
 * caller's listener. The static entry point checks that the activity is usable and that the bubble
 * has not been shown, sets the shown flag, displays the bubble and tracks the impression. Either
 * tappable area tracks a click, dismisses and then calls the listener.
 */
package com.belrofen.video.module.edit.ui.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.noober.background.view.BLConstraintLayout
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.DeviceUtils

class EmptyScriptGuideTips private constructor(
    context: Context,
    private val entrance: String,
    private val onUseBtnClicked: View.OnClickListener? = null
) : PopupWindow(context) {

    companion object {

        /**
         * 显示空白脚本引导气泡
         */
        fun showEmptyScriptGuideTips(
            activity: BaseActivity?,
            anchor: View,
            entrance: String,
            onUseBtnClicked: View.OnClickListener
        ): Boolean {
            // Returns false without showing anything when the activity is gone or the bubble was
            // already shown.
            if (activity == null || activity.isFinishing || activity.isDestroyed || MMKVManger.emptyScriptGuideTipsIsShowed()) {
                return false
            }
            // Set before showing, so the bubble counts as shown even if it is dismissed at once.
            MMKVManger.setEmptyScriptGuideTipsShowed()
            val tips = EmptyScriptGuideTips(
                context = activity,
                entrance = entrance,
                onUseBtnClicked = onUseBtnClicked
            )
            tips.showAsDropDown(anchor)
            TrackCommon.popoverTextShow(entrance)
            return true
        }
    }

    init {
        setContentView(View.inflate(context, R.layout.edit_empty_script_guide_tips, null))
        // Container and button share one handler, so a tap on either is tracked once.
        contentView.findViewById<BLConstraintLayout>(R.id.tips_container).setOnClickListener {
            TrackCommon.popoverTextClick(entrance)
            dismiss()
            onUseBtnClicked?.onClick(it)
        }
        contentView.findViewById<TextView>(R.id.tv_use_tips).setOnClickListener {
            TrackCommon.popoverTextClick(entrance)
            dismiss()
            onUseBtnClicked?.onClick(it)
        }
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // With a transparent background and focus, touches outside dismiss the bubble.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Both branches put the bubble's top 32dp below the anchor's top. Example: anchor height
     * 120px, 32dp=96px gives yOffset -24.
     */
    override fun showAsDropDown(anchor: View) {
        if (DeviceUtils.isTablet()) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // Tablets use absolute window coordinates for the same position.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + getDp(32))
        } else {
            val yOffset = -anchor.height + getDp(32)
            showAsDropDown(anchor, 0, yOffset)
        }
    }
}
