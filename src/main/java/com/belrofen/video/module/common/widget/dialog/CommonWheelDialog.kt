/*
 * Modal dialog anchored at the bottom that lets the user pick one entry from a list of labels on a
 * wheel and reports the chosen index. initView styles the wheel, loads dataList through a text
 * adapter and restores lastSelectedIndex once the dialog is shown. Confirm passes the wheel's
 * current position to onItemSelected and closes the dialog, while Cancel closes it without calling
 * the callback. The companion show() builds and displays the dialog in one call.
 */
package com.belrofen.video.module.common.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonWheelBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.wheelview.widget.WheelView
import com.ws.libs.wheelview.adapter.WheelTextAdapter

class CommonWheelDialog(
    context: Context,
    private val titleResId: Int,
    private val dataList: List<CharSequence>,
    private val lastSelectedIndex: Int,
    private val onItemSelected: (Int) -> Unit
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    private val binding by ViewBindingProvider(DialogCommonWheelBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        binding.tvTitle.setText(titleResId)
        binding.tvConfirm.corners()
        binding.wheelView.setWheelSize(3)
        binding.wheelView.setSkin(WheelView.Skin.Holo)
        val style = binding.wheelView.style
        style.selectedTextSize = 18
        style.textSize = 16
        // With a transparent center and background, only the dividers and the two text colors,
        // primary for the selected row and secondary for the others, mark the selection.
        style.centerBackgroundColor = context.getColor(R.color.transparent)
        style.dividerWidth = 1
        style.dividerSpace = 20.dp
        style.textColor = context.getColor(R.color.darkTextIconSecondary)
        style.selectedTextColor = context.getColor(R.color.darkTextIconPrimary)
        style.backgroundColor = context.getColor(R.color.transparent)
        binding.wheelView.setWheelData(dataList)

        binding.wheelView.setWheelAdapter(WheelTextAdapter(context))

        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The callback gets an index into dataList, not the label itself, and it runs before
            // dismiss.
            onItemSelected(binding.wheelView.currentPosition)
            dismiss()
        }
        // The selection runs in the show listener, after the dialog is shown, rather than during
        // initView. An index outside dataList is passed to the wheel unchecked.
        setOnShowListener {
            binding.wheelView.setSelection(lastSelectedIndex)
        }
        // Full width, content height and bottom gravity give this plain dialog a bottom-sheet
        // layout.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        fun show(
            context: Context,
            titleResId: Int,
            dataList: List<CharSequence>,
            lastSelectedIndex: Int,
            onItemSelected: (position: Int) -> Unit
        ) {
            // No reference to the dialog is kept, so results arrive only through onItemSelected.
            CommonWheelDialog(context, titleResId, dataList, lastSelectedIndex, onItemSelected).show()
        }
    }
}
