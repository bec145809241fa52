/*
 * Shows a fixed-width upgrade notice. Its text all comes from the layout, and its only behaviour
 * is an OK button with rounded corners that closes the dialog.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.content.Context
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogPayExportVideoUpgradeBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

class ExportVideoUpgradeDialog(context: Context) : BaseDialog(context) {
    private val bindingDelegate = ViewBindingProvider(DialogPayExportVideoUpgradeBinding::class.java)
    private val binding by bindingDelegate

    init {
        // The dialog inflates its content through this provider
        setViewProvider(bindingDelegate)
    }

    override fun initView() {
        super.initView()
        // This uses the same sizing as the description dialog: 280dp wide, with the height
        // wrapping the content.
        window?.setLayout(280.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvOk.corners()
        binding.tvOk.setOnClickListener { dismiss() }
    }

}
