/*
 * Bottom-sheet dialog that offers rename, delete and cancel for a content library item, with the
 * caller supplying the rename and delete callbacks. Rename and delete run their callback and then
 * dismiss, while cancel only dismisses.
 */
package com.belrofen.video.module.personal.contentlib.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.personal.databinding.DialogContentLibOperateBinding

class ContentLibOperateDialog(
    context: Context, private val onRenameClick: () -> Unit, private val onDeleteClick: () -> Unit
) : BaseDialog(context, CommonR.style.AppBottomSheetGray) {

    private val bindingProvider =
        ViewBindingProvider(DialogContentLibOperateBinding::class.java)
    private val binding by bindingProvider

    init {
        // The same provider backs the binding delegate above, so registering it here links the
        // dialog's content to the views that binding exposes.
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        // Full width and content height, pinned to the bottom edge, so the dialog shows as a
        // bottom sheet.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss, so it fires while the dialog is still showing.
        binding.tvRename.setOnClickListener {
            onRenameClick.invoke()
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            onDeleteClick.invoke()
            dismiss()
        }
    }

}
