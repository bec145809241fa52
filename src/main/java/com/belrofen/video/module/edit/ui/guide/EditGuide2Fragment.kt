/*
 * Shows the second step of a new-user edit guide as an overlay fragment: a hollow mask cut around
 * a target view from the shared GuideViewModel, with a skip button, arrow, background and
 * animation. onShowMask adds it to the activity's container. Tapping the hollow advances
 * GuideManager, while skip ends the guide and marks it not complete; both remove the fragment and
 * send tracking.
 */
package com.belrofen.video.module.edit.ui.guide

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.EditGuide2Binding
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class EditGuide2Fragment : BaseFragment(), GuideMask {

    private val provider = ViewBindingProvider(EditGuide2Binding::class.java)
    private val binding: EditGuide2Binding by provider
    /**
     * Scoped to the activity, so a showHollow value set outside this fragment reaches it here.
     */
    private val guideViewModel: GuideViewModel by activityViewModels()
    /**
     * One gap shared by the hollow, the skip view and the arrow's distance above the target.
     */
    private val offset = 6.dp

    companion object {
        fun newInstance(): Fragment {
            return EditGuide2Fragment()
        }
    }

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()

        binding.hollow.onClickHollow = {
            binding.root.isInvisible = true
            GuideManager.next()
            parentFragmentManager.commit { remove(this@EditGuide2Fragment) }
            TrackCommon.newUserGuideSecond("0")
        }

        binding.tvSkip.setOnClickListener {
            parentFragmentManager.commit { remove(this@EditGuide2Fragment) }
            GuideManager.skip()
            TrackCommon.newUserGuideSecond("1")
            TrackCommon.newUserGuideDone(false)
            MMKVManger.setEditGuideComplete(false)
        }

        // A null target still updates the hollow and skip views, but setArrowLineView then returns
        // early.
        guideViewModel.showHollow.observe(this) {
            binding.hollow.setHollowView(it, 12.dpf, offset)
            binding.hollow.setSkipView(binding.tvSkip, offset)
            setArrowLineView(it)
        }
    }

    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        activity.supportFragmentManager.commit {
            add(R.id.container, this@EditGuide2Fragment)
        }
    }

    /**
     * Left empty; this step advances only through the hollow click.
     */
    override fun next() {}

    // Places the arrow centered above the target view once layout is done.
    private fun setArrowLineView(targetView: View?) {
        targetView ?: return

        // Posting waits for a layout pass so the arrow's width and height are measured.
        binding.arrow.post {
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)

            val params = binding.arrow.layoutParams as ViewGroup.MarginLayoutParams
            // Example: target top 400 px, arrow height 60, offset 18 gives topMargin 322.
            params.topMargin = location[1] - binding.arrow.height - offset
            // Example: target x 100, width 200, arrow width 40 gives marginStart 100 + 100 − 20 =
            // 180.
            params.marginStart =
                (location[0] + targetView.width / 2f - binding.arrow.width / 2f).toInt()
            binding.arrow.layoutParams = params

            val lottieParams = binding.animationView.layoutParams as ViewGroup.MarginLayoutParams
            // The negative margin pushes the animation down by the target's height plus 24dp.
            lottieParams.bottomMargin = -(targetView.height + 24.dp)
            binding.animationView.layoutParams = lottieParams

            binding.arrow.isVisible = true
            binding.bgView.isVisible = true
            binding.animationView.isVisible = true
        }
    }
}
