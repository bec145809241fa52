/*
 * Shows the third step of the edit guide over EditActivity, using the same clFix ratio rule and
 * touch-blocking content view as the earlier steps. Next replaces the content of R.id.container
 * with Guide4Fragment, the last step. Skip stores true through MMKVManger.setEditGuideShow and
 * passes this fragment to EditActivity.removeFragment.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.view.viewBindings
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentGuide3Binding
import com.belrofen.video.module.edit.ui.EditActivity
import com.ws.libs.utils.ClickUtils

class Guide3Fragment : BaseFragment() {

        private val binding by viewBindings<FragmentGuide3Binding>()

        companion object {
            fun newInstance(): Guide3Fragment {
                return Guide3Fragment()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Uses the shared test in Guide1Fragment; a 1080x1920 screen gets the 13:8 clFix shape.
        if (Guide1Fragment.needScreenCompatible()) {
            binding.clFix.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = Guide1Fragment.COMPATIBLE_RATIO
            }
        }
        // Touches on the content area are consumed so they do not reach the editor views
        // underneath.
        binding.clContent.setOnTouchListener { v, event -> true }
        with(binding) {
            tvNext.setOnClickListener {
                // A tap reported as too fast by ClickUtils does nothing.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                (requireActivity() as EditActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Guide4Fragment.newInstance()).commit()
            }
            tvJump.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // Written before removeFragment is called, matching the Skip buttons of Guide1 and
                // Guide2.
                MMKVManger.setEditGuideShow(true)
                val activity = requireActivity() as EditActivity
                activity.removeFragment(this@Guide3Fragment)
            }
        }
    }

}
