/*
 * Bottom-sheet menu with modify, reset and cancel rows. Each row dismisses the sheet first, and
 * modify and reset then pass the tapped view to the host's optional callback. While the sheet is
 * started, the navigation bar is set to black with light icons.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.home.ip.databinding.DialogIpMoreBinding

class IpMoreDialog : BaseBottomSheetDialog() {

    /**
     * The same provider instance is both the binding delegate and the view provider registered
     * with the base dialog, so the layout it inflates is the one whose views are wired below.
     */
    private val binding by ViewBindingProvider(DialogIpMoreBinding::class.java).also { setViewProvider(it) }

    override fun onInitialize() {
        binding.apply {
            tvModify.onLightClickListener {
                // Dismissing before the callback means the host's handler runs with the sheet
                // already closing; the state-loss variant does not throw if the host's state is
                // already saved.
                dismissAllowingStateLoss()
                onModifyClick?.invoke(it)
            }

            tvReset.onLightClickListener {
                dismissAllowingStateLoss()
                onResetClick?.invoke(it)
            }

            tvCancel.onLightClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the bar styling is applied again each time the sheet becomes
        // visible.
        ImmersionBar.with(this, false).apply {
            navigationBarColor(R.color.black)
            navigationBarDarkIcon(false)
            init()
        }
    }

    /**
     * When left null, tapping modify only dismisses the sheet.
     */
    var onModifyClick: ((View) -> Unit)? = null

    var onResetClick: ((View) -> Unit)? = null
}
