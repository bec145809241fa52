/*
 * Shows a full-screen, transparent, undimmed guide step that cuts a hollow around a view supplied
 * by the activity-scoped GuideViewModel and points an arrow at it. onShowMask opens the dialog
 * after a yield and a 300 ms delay. show then subscribes to showHollow, and each non-null view
 * emitted while the dialog is showing places the hollow, the skip button and the arrow. Tapping
 * the hollow advances GuideManager after a one-second blocking loading, closing this dialog and
 * the script dialog. Skip ends the guide and marks it as not complete.
 */
package com.belrofen.video.module.edit.ui.guide

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.databinding.EditGuide3Binding
import com.belrofen.video.module.edit.ui.text.script.EditAIScriptDialog
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

class EditGuide3Dialog(
    private val baseActivity: BaseActivity,
    private val editAIScriptDialog: EditAIScriptDialog
) : BaseDialog(baseActivity, com.belrofen.video.module.common.R.style.AppBottomSheetGray), GuideMask, Observer<View> {
    private val provider = ViewBindingProvider(EditGuide3Binding::class.java)
    private val binding by provider

    private var hollowView: View? = null

    init {
        setViewProvider(provider)
    }

    /**
     * Taken from the activity, so this dialog shares one GuideViewModel with other code that uses
     * that activity's view models.
     */
    private val guideViewModel: GuideViewModel by baseActivity.viewModels()
    private val offset = getDp(8)

    override fun dismiss() {
        super.dismiss()
        // observeForever has no lifecycle, so this removal is the only thing here that stops
        // updates once the dialog closes.
        guideViewModel.showHollow.removeObserver(this)
    }

    override fun initView() {
        super.initView()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.let {
            ViewBackgroundHelper.setWindowBackground(it, null)
        }
        binding.hollow.onClickHollow = {
            baseActivity.showLoading(cancelable = false)
            baseHandler.postDelayed({
                baseActivity.hideLoading()
                dismiss()
                editAIScriptDialog.dismiss()
                GuideManager.next()
                TrackCommon.newUserGuideThird("0")
            }, 1000)
        }
        binding.tvSkip.setOnClickListener {
            dismiss()
            GuideManager.skip()
            TrackCommon.newUserGuideThird("1")
            TrackCommon.newUserGuideDone(false)
            MMKVManger.setEditGuideComplete(false)
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0f)
    }

    override fun show() {
        super.show()
        // Registered after super.show, so isShowing is already true when LiveData immediately
        // delivers any value it already holds.
        guideViewModel.showHollow.observeForever(this)
    }

    override fun onChanged(view: View?) {
        if (isShowing && view != null) {
            binding.hollow.setHollowView(view, getDpf(8), offset, true)
            binding.hollow.setSkipView(binding.tvSkip, offset, true)
            setArrowLineView(view)
        }else {
            hollowView = view
        }
    }

    private fun setArrowLineView(view: View?) {
        view ?: return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //箭头低部在镂空区域上方，需要计算箭头高度得到最终的marginTop
        (binding.arrow.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Places the arrow's bottom just above the hollow, in window coordinates. For example,
            // with view y 800, arrow height 60, offset 24 and status bar 72, the result is 800 -
            // 60 - 24 - 72 = 644.
            topMargin = location[1] - binding.arrow.height - offset - DeviceUtils.getStatusBarHeight(app)
            // Centers the arrow over the view. For example, with x 100, width 200 and arrow width
            // 40, the result is 100 + 100 - 20 = 180.
            marginStart = (location[0] + view.width/2f - binding.arrow.width/2f).toInt()
            binding.arrow.layoutParams = this
        }
        (binding.animationView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // A negative margin shifts the animation by the view height plus 21 dp. For example, a
            // 150 px view at density 3 gives -213.
            bottomMargin = -(view.height + getDp(21))
            binding.animationView.layoutParams = this
        }
        // Posted so the views become visible only after the new margins have been applied.
        binding.arrow.post {
            binding.arrow.visibility = View.VISIBLE
            binding.bgView.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
        }
    }

    override fun onShowMask(activity: BaseActivity, guideStep: GuideStep) {
        activity.lifecycleScope.launchSafely {
            yield()
            // Waits for pending work and a short pause before showing.
            delay(300)
            show()
        }
    }

    override fun next() {}
}
