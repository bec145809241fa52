/*
 * Shows a bottom sheet with a wheel picker of the text style names from getAiScriptTextStyleList
 * and hands the confirmed style to the caller. start stores the callback and shows the fragment.
 * onViewCreated fills and styles the wheel, preselects the row that the hosting
 * SmartScriptActivity keeps, and wires the cancel and confirm buttons. The wheel rows follow
 * dataList order, so a wheel position indexes dataList directly.
 */
package com.belrofen.video.module.home.ui.script.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ws.libs.wheelview.adapter.WheelTextAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrofen.video.module.common.ui.script.TextStyleEntity
import com.belrofen.video.module.common.ui.script.getAiScriptTextStyleList
import com.belrofen.video.module.home.databinding.FragmentDialogSmartScriptTextStyleBinding
import com.belrofen.video.module.home.ui.script.SmartScriptActivity
import com.ws.libs.utils.getDp
import com.ws.libs.wheelview.widget.WheelView

class SmartScriptTextStyleDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogSmartScriptTextStyleBinding

    /**
     * Set only through start; it receives the wheel position and the dataList entry at that
     * position.
     */
    private var onSureCallback: ((Int, TextStyleEntity) -> Unit)? = null

    private var dataList: ArrayList<TextStyleEntity>? = null

    companion object {
        /**
         * Attaches the callback before showing the fragment and returns it, so the caller keeps a
         * handle on the shown dialog.
         */
        fun start(
            context: AppCompatActivity,
            onYesCallback: ((Int, TextStyleEntity) -> Unit)
        ): SmartScriptTextStyleDialogFragment =
            SmartScriptTextStyleDialogFragment().apply {
                this.onSureCallback = onYesCallback
            }.also { dialog ->
                dialog.show(context.supportFragmentManager, SmartScriptTextStyleDialogFragment::class.java.simpleName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSmartScriptTextStyleBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Also turns off hiding, so dragging the sheet down cannot hide it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = false

        // Kept as returned, null included; the null-safe calls below then leave the wheel with no
        // rows.
        dataList = getAiScriptTextStyleList()
        binding.run {
            wheelView.setWheelSize(3)
            wheelView.setSkin(WheelView.Skin.Holo)
            // Adjust the wheel's own style in place
            val style = wheelView.style
            style.selectedTextSize = 16
            style.textSize = 14
            style.holoBackgroundColor = 0x14000000
            style.holoBorderWidth = 1
            style.holoCornerRadius = 20.getDp()
            // Names are copied in dataList order, so wheel position 1 shows dataList[1].
            val data = ArrayList<String>()
            dataList?.forEach {
                data.add(it.name)
            }
            wheelView.setWheelData(data)
            wheelView.setWheelAdapter(WheelTextAdapter(requireContext()))
            // Takes the index from selectTextStyleIndex when the host is a SmartScriptActivity;
            // with any other host the wheel starts at row 0.
            val select = (activity as? SmartScriptActivity)?.selectTextStyleIndex ?: 0
            wheelView.setSelection(select)
        }

        binding.ivCancel.setOnClickListener {
            dismiss()
        }

        binding.ivSure.setOnClickListener {
            // The current wheel position indexes dataList directly, and a null dataList skips the
            // callback.
            val pos = dataList?.get(binding.wheelView.currentPosition)
            pos?.let { entity ->
                onSureCallback?.invoke(binding.wheelView.currentPosition, entity)
            }
            // Closes the sheet whether or not the callback ran.
            dismiss()
        }
    }

}
