/*
 * Shows the fourth step of the new-user edit guide as an overlay fragment that highlights a view
 * and points an arrow at it. onShowMask adds the fragment to the activity's container. The view to
 * highlight arrives through the activity-scoped GuideViewModel, and each emission repositions the
 * hollow, the skip button and the arrow. Tapping the hollow advances GuideManager, while tapping
 * skip ends the guide; both remove the fragment and send tracking events.
 */
package com.belrofen.video.module.edit.ui.guide

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.EditGuide4Binding
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class EditGuide4Fragment : BaseFragment(), GuideMask {

    companion object {
        fun newInstance(): Fragment {
            return EditGuide4Fragment()
        }
    }

    private val viewProvider = ViewBindingProvider(EditGuide4Binding::class.java)
    private val binding by viewProvider

    init {
        setViewProvider(viewProvider)
    }

    private val guideViewModel: GuideViewModel by activityViewModels()
    /**
     * One gap is shared by the hollow padding, the skip button placement and the arrow's distance
     * above the highlighted view.
     */
    private val offset = 8.dp

    override fun initView() {
        super.initView()

        binding.hollow.onClickHollow = {
            parentFragmentManager.beginTransaction().remove(this).commit()
            GuideManager.next()
            TrackCommon.newUserGuideFourth("0")
        }

        val showHollow = guideViewModel.showHollow
        // The observer uses the fragment as its lifecycle owner, so later emissions move the
        // overlay to the new view.
        showHollow.observe(this) {
            binding.hollow.setHollowView(it, 12.dpf, offset)
            binding.hollow.setSkipView(binding.tvSkip, offset)
            setArrowLineView(it)
        }
        binding.tvSkip.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
            GuideManager.skip()
            TrackCommon.newUserGuideFourth("1")
            TrackCommon.newUserGuideDone(false)
            MMKVManger.setEditGuideComplete(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // Places the arrow centred above the highlighted view and shows the guide views once laid out.
    private fun setArrowLineView(hollowView: View?) {
        if (null == hollowView) return
        val location = IntArray(2)
        hollowView.getLocationOnScreen(location)

        val arrowLp = (binding.arrow.layoutParams as ViewGroup.MarginLayoutParams)
        // The arrow's bottom sits offset pixels above the view, e.g. y=500, arrow height 40,
        // offset 24 gives a top margin of 436.
        arrowLp.topMargin = location[1] - binding.arrow.height - offset
        // This centres the arrow horizontally, e.g. x=100, width 200, arrow width 40 gives a start
        // margin of 180.
        arrowLp.marginStart =
            (location[0] + hollowView.width / 2f - binding.arrow.width / 2f).toInt()
        binding.arrow.layoutParams = arrowLp

        val animationLp =
            (binding.animationView.layoutParams as ViewGroup.MarginLayoutParams)
        // The negative margin pushes the animation below its anchor by the view's height plus
        // 15dp.
        animationLp.bottomMargin = -1 * (hollowView.height + 15.dp)
        binding.animationView.layoutParams = animationLp
        binding.arrow.post {
            binding.arrow.visibility = View.VISIBLE
            binding.bgView.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
        }
    }

    override fun next() {
    }

    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        // The fragment goes into the activity's manager, which is the parentFragmentManager the
        // click handlers use to remove it.
        val childFragmentManager = activity.supportFragmentManager
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.container, this).commit()
    }
}
