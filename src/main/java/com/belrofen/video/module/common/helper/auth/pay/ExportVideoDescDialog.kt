/*
 * Shows a fixed-width notice whose OK button only closes it. The title replaces the layout text
 * only when one is passed. The description comes from the passed content, or else from text read
 * from MMKVManger's stored CBS custom data.
 */
package com.belrofen.video.module.common.helper.auth.pay

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogPayExportVideoDescBinding
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

class ExportVideoDescDialog(
    context: Context,
    val title: String? = null,
    val content: String? = null
) : BaseDialog(context) {

    private val bindingDelegate = ViewBindingProvider(DialogPayExportVideoDescBinding::class.java)
    private val binding by bindingDelegate

    init {
        // The dialog inflates its content through this provider
        setViewProvider(bindingDelegate)
    }

    override fun initView() {
        super.initView()
        // The width is fixed at 280dp and the height wraps the content.
        window?.setLayout(280.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.corners()
        binding.tvOk.corners()
        binding.tvOk.setOnClickListener { dismiss() }
        // A null or empty title leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = this.title
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvDesc.text = this.content
        } else {
            // This is the fallback path when content is null or empty. The text is taken from the
            // I18n field, with the plain payExportContent passed as the argument. If the result is
            // null, the description keeps its layout text.
            val cbsCustomData = MMKVManger.getCBSCustomData()
            val mContent =
                cbsCustomData?.payExportContentI18n.getCBSI18nText(
                    cbsCustomData?.payExportContent
                )
            mContent?.let {
                binding.tvDesc.text = it
            }
        }
    }

}
