/*
 * Shows the first step of the edit-screen guide as a fragment overlay. onShowMask adds it to the
 * activity's container. The fragment then waits for the activity-scoped GuideViewModel to emit the
 * target view. It cuts a rounded hole around that view, places the arrow above it, and reveals the
 * overlay after layout. Tapping the hole removes the fragment and advances GuideManager, while
 * Skip removes it and records the guide as skipped.
 */
package com.belrofen.video.module.edit.ui.guide

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.EditGuide1Binding
import com.belrofen.video.module.edit.weight.HollowOutView
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class EditGuide1Fragment : BaseFragment(), GuideMask {
    companion object {
        fun newInstance(): Fragment {
            return EditGuide1Fragment()
        }
    }

    private val binding by ViewBindingProvider(EditGuide1Binding::class.java).also {
        setViewProvider(it)
    }

    private val guideViewModel by activityViewModels<GuideViewModel>()
    /**
     * A 6dp offset serves both as the padding around the hole and as the gap between the arrow and
     * the hole.
     */
    private val offset = 6.dp

    private fun setArrowLineView(hollowView: View?) {
        if (hollowView == null) return

        val location = IntArray(2)
        hollowView.getLocationOnScreen(location)

        // If the arrow has not been laid out yet, it is measured unconstrained so that
        // measuredHeight and measuredWidth are usable below.
        if (binding.arrow.height == 0 || binding.arrow.width == 0) {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.arrow.measure(unspecified, unspecified)
        }

        // Screen coordinates become margins directly. For example, with a target at x=100, y=800,
        // width 200, an arrow 30×60 and an 18px offset, the margins are top 800−60−18=722 and
        // start 100+100−15=185.
        binding.arrow.layoutParams = (binding.arrow.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = location[1] - binding.arrow.measuredHeight - offset
            marginStart =
                (location[0] + hollowView.width / 2f - binding.arrow.measuredWidth / 2f).toInt()
        }

        binding.animationView.layoutParams = (binding.animationView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A negative margin lets the animation extend below its bounds. A 60dp-tall target
            // gives −45dp.
            bottomMargin = -(hollowView.height - 15.dp)
        }

        // The views are shown in a post so that they appear after the new layout params take
        // effect.
        binding.arrow.post {
            binding.arrow.isVisible = true
            binding.bgView.isVisible = true
            binding.animationView.isVisible = true
        }
    }

    /**
     * Skip-path tracking sends "1", marks the guide done as false, and stores completion as false.
     */
    private fun skip() {
        GuideManager.skip()
        TrackCommon.newUserGuideFirst("1")
        TrackCommon.newUserGuideDone(false)
        MMKVManger.setEditGuideComplete(false)
    }

    override fun initView() {
        super.initView()

        binding.hollow.onClickHollow = {
            binding.root.isVisible = false
            parentFragmentManager.beginTransaction().remove(this).commit()
            GuideManager.next()
            TrackCommon.newUserGuideFirst("0")
        }

        binding.tvSkip.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
            skip()
        }

        guideViewModel.showHollow.observe(this) {
            binding.hollow.setHollowView(
                view = it,
                cr = 12.dpf,
                padding = offset,
            )
            binding.hollow.setSkipView(
                view = binding.tvSkip,
                padding = offset,
            )
            setArrowLineView(it)
            // GuideManager's force-disable flag is cleared only after the hole, skip area and
            // arrow are in place.
            GuideManager.isForceDisableClick = false
        }
    }

    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        // If adding the fragment throws, the guide falls back to skipping. Loading is hidden in
        // both cases.
        try {
            activity.supportFragmentManager.beginTransaction().add(R.id.container, this)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
            skip()
        }
        activity.hideLoading()
    }

    override fun next() {

    }
}
