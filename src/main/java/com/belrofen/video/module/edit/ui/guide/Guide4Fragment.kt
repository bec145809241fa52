/*
 * Shows the final step of the edit guide over EditActivity, with the same clFix ratio rule and
 * touch-blocking content as the earlier steps. It has only a Next button. Next removes this
 * fragment through EditActivity.removeFragment and then stores true through
 * MMKVManger.setEditGuideShow.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.view.viewBindings
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.databinding.FragmentGuide4Binding
import com.belrofen.video.module.edit.ui.EditActivity
import com.ws.libs.utils.ClickUtils

class Guide4Fragment : BaseFragment() {

    private val binding by viewBindings<FragmentGuide4Binding>()

    companion object {
        fun newInstance(): Guide4Fragment {
            return Guide4Fragment()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Applies Guide1Fragment.COMPATIBLE_RATIO only when the screen's height-to-width ratio is
        // below 17:9.
        if (Guide1Fragment.needScreenCompatible()) {
            binding.clFix.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = Guide1Fragment.COMPATIBLE_RATIO
            }
        }
        // Returning true consumes every touch so nothing underneath reacts.
        binding.clContent.setOnTouchListener { _, _ -> true }
        with(binding) {
            tvNext.setOnClickListener {
                // Ignores rapid repeat taps so removal and the write run once per accepted tap.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                val activity = requireActivity() as EditActivity
                activity.removeFragment(this@Guide4Fragment)
                // Unlike the Skip buttons, this step writes the value after the removal call.
                MMKVManger.setEditGuideShow(true)
            }
        }
    }
}
