/*
 * Shows the second step of the edit guide over EditActivity, using Guide1Fragment's screen-ratio
 * test and 13:8 ratio for clFix. Next replaces the content of R.id.container with Guide3Fragment.
 * Skip stores true through MMKVManger.setEditGuideShow and passes this fragment to
 * EditActivity.removeFragment.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.view.viewBindings
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentGuide2Binding
import com.belrofen.video.module.edit.ui.EditActivity
import com.ws.libs.utils.ClickUtils

class Guide2Fragment : BaseFragment() {
    private val binding by viewBindings<FragmentGuide2Binding>()

    companion object {
        fun newInstance(): Guide2Fragment {
            return Guide2Fragment()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Same rule as Guide1, so every step has the same shape on screens shorter than 17:9.
        if (Guide1Fragment.needScreenCompatible()) {
            binding.clFix.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = Guide1Fragment.COMPATIBLE_RATIO
            }
        }

        // Returning true consumes every touch on the content area, so nothing beneath the guide
        // receives it.
        binding.clContent.setOnTouchListener { v, event -> true }
        with(binding) {
            tvNext.setOnClickListener {
                // Fast repeat taps are ignored to avoid stacking replace transactions.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                (requireActivity() as EditActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Guide3Fragment.newInstance()).commit()
            }
            tvJump.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // Stored before removal, so skipping from any step gives the same result as
                // finishing.
                MMKVManger.setEditGuideShow(true)
                val activity = requireActivity() as EditActivity
                activity.removeFragment(this@Guide2Fragment)
            }
        }
    }


}
