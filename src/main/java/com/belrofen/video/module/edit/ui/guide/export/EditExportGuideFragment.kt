/*
 * Shows a one-time guide overlay that cuts a transparent hole around a target view and puts an
 * arrow just below it. Any touch on the overlay removes the fragment. `initView` writes a true
 * flag through `MMKVManger`, and `showHollow` must run after the target has been laid out, because
 * it reads the target's screen position and size. If anything in that call throws, the guide
 * removes itself.
 */
package com.belrofen.video.module.edit.ui.guide.export

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.databinding.FragmentEditExportGuideBinding
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class EditExportGuideFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentEditExportGuideBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding by provider

    /**
     * The same gap is passed to `setHollowView` and added below the target for the arrow's top
     * margin.
     */
    private val offset = getDp(6)

    private fun finish() {
        // `commit()` schedules the removal asynchronously, and a null activity makes this a no-op.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    private fun setArrowLineView(view: View) {
        binding.apply {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            arrow.isArrowTop = false
            val lp = arrow.layoutParams as ViewGroup.MarginLayoutParams
            // The target's screen y plus its height plus the gap places the arrow just under the
            // target.
            lp.topMargin = location[1] + view.height + offset
            // This centers the arrow on the target: a target at x=100 with width 200 and an arrow
            // of width 40 gives 100+100-20=180. An arrow not yet measured has width 0, so its
            // start edge lands on the target's center.
            lp.marginStart = (location[0] + view.width / 2f - binding.arrow.width / 2f).toInt()
            arrow.layoutParams = lp
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        binding.apply {
            hollow.backColor = Color.TRANSPARENT
            hollow.isBgEnableTouch = true
            hollow.setOnTouchListener { _, _ ->
                finish()
                // Returning false leaves the touch unconsumed, and the first event (the down)
                // already triggers removal.
                false
            }
        }
        // The flag is set as soon as the view is built, even if `showHollow` is never called.
        MMKVManger.showEditExportGuide(true)
    }

    fun showHollow(view: View) {
        try {
            binding.apply {
                hollow.visibility = View.VISIBLE
                bgView.visibility = View.VISIBLE
                arrow.visibility = View.VISIBLE
                hollow.setHollowView(view, getDpf(12), offset)
                setArrowLineView(view)
            }
        } catch (e: Exception) {
            // Any failure while positioning falls back to closing the guide.
            e.printStackTrace()
            finish()
        }
    }
}
