/*
 * Shows a bottom sheet with a wheel picker of the language names from getAiScriptLanguageList and
 * reports the confirmed choice to the caller. start stores the callback and shows the fragment,
 * and onViewCreated fills and styles the wheel and wires the cancel and confirm buttons. The wheel
 * rows follow dataList order, so a wheel position indexes dataList directly.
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
import com.belrofen.video.module.common.ui.script.GPTLanguageEntity
import com.belrofen.video.module.common.ui.script.getAiScriptLanguageList
import com.belrofen.video.module.home.databinding.FragmentDialogSmartScriptLanguageBinding
import com.ws.libs.utils.getDp
import com.ws.libs.wheelview.widget.WheelView

class SmartScriptLanguageDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogSmartScriptLanguageBinding

    /**
     * Set only through start; it receives the wheel position and the dataList entry at that
     * position.
     */
    private var onSureCallback: ((Int, GPTLanguageEntity) -> Unit)? = null

    /**
     * Replaced in onViewCreated, so a value assigned before the view exists is overwritten.
     */
    var dataList: ArrayList<GPTLanguageEntity>? = null

    companion object {
        fun start(
            context: AppCompatActivity,
            onYesCallback: ((Int, GPTLanguageEntity) -> Unit)
        ): SmartScriptLanguageDialogFragment =
            SmartScriptLanguageDialogFragment().apply {
                this.onSureCallback = onYesCallback
            }.also { dialog ->
                dialog.show(context.supportFragmentManager, SmartScriptLanguageDialogFragment::class.java.simpleName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSmartScriptLanguageBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Also turns off hiding, so dragging the sheet down cannot hide it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = false

        // A null source becomes an empty list, so the wheel gets no rows and the confirm tap skips
        // the callback.
        dataList = getAiScriptLanguageList() ?: ArrayList()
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
            // Names are copied in dataList order, so wheel position 2 shows dataList[2].
            val data = ArrayList<String>()
            dataList?.forEach {
                data.add(it.name)
            }
            wheelView.setWheelData(data)
            wheelView.setWheelAdapter(WheelTextAdapter(requireContext()))
        }

        binding.ivCancel.setOnClickListener {
            dismiss()
        }

        binding.ivSure.setOnClickListener {
            // getOrNull yields null for a position outside dataList, such as any position when the
            // list is empty, and then no callback runs.
            val pos = dataList?.getOrNull(binding.wheelView.currentPosition)
            pos?.let { entity ->
                onSureCallback?.invoke(binding.wheelView.currentPosition, entity)
            }
            // Closes the sheet whether or not the callback ran.
            dismiss()
        }
    }

}
