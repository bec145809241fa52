/*
 * Shows the first step of a four-step guide over EditActivity. Next puts Guide2Fragment into
 * R.id.container, and the steps chain on to Guide4Fragment the same way. Skip stores true through
 * MMKVManger.setEditGuideShow and then removes this step. The companion holds the screen-ratio
 * test and the 13:8 ratio that every step applies to its clFix view. initView sets up the layout,
 * a content view that swallows touches, and the buttons, then bindHint highlights the paste word
 * inside the input tip.
 */
package com.belrofen.video.module.edit.ui.guide

import com.belrofen.video.module.common.base.view.viewBindings
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentGuide1Binding
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.text.RadiusBackColorSpan
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.ClickUtils
import java.util.Locale

class Guide1Fragment : BaseFragment() {

    private val binding by viewBindings<FragmentGuide1Binding>()

    companion object {
        fun newInstance(): Guide1Fragment {
            return Guide1Fragment()
        }

        // Guide2 to Guide4 also set this as clFix's dimensionRatio when needScreenCompatible is
        // true; ConstraintLayout reads it as width:height.
        const val COMPATIBLE_RATIO = "13:8"

        // True for screens whose height/width ratio is below 17:9
        fun needScreenCompatible(): Boolean {
            val screenHeight = BaseApplication.instance.resources.displayMetrics.heightPixels
            val screenWidth = BaseApplication.instance.resources.displayMetrics.widthPixels
            // Width becomes a float so the division is not integer. For example, 1920/1080 ≈ 1.78
            // is below 17/9 ≈ 1.89, giving true, while 2400/1080 ≈ 2.22 gives false.
            return screenHeight / screenWidth.toFloat() < 17 / 9f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()

        // Only screens below the ratio get the fixed 13:8 shape; on the rest, clFix's layout
        // params are left untouched.
        if (needScreenCompatible()) {
            binding.clFix.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = COMPATIBLE_RATIO
            }
        }
        // Consume all touches so they don't reach the views below the guide
        binding.clContent.setOnTouchListener { v, event -> true }
        with(binding) {
            tvNext.setOnClickListener {
                // Taps that ClickUtils.isFastClick flags are dropped, so a double tap cannot
                // commit two transactions.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                (requireActivity() as EditActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Guide2Fragment.newInstance())
                    .commit()
            }
            tvJump.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                // Written before removal; Next leads to Guide2 without writing it.
                MMKVManger.setEditGuideShow(true)
                val activity = requireActivity() as EditActivity
                // This step removes itself through the activity's fragment manager, whereas Guide2
                // to Guide4 call EditActivity.removeFragment.
                activity.supportFragmentManager.beginTransaction()
                    .remove(this@Guide1Fragment).commit()
            }
        }

        bindHint()
    }

    private fun bindHint() {
        val momo = getString(com.belrofen.video.module.res.R.string.edit_guide_input_tips)
        val popular = getString(com.belrofen.video.module.res.R.string.paste)
        val spannable = SpannableString(momo)
        try {
            val index =
                momo.lowercase(Locale.ROOT).indexOf(popular.lowercase(Locale.ROOT))
            // If the paste word is absent, index is -1 and setSpan throws; the catch prints the
            // error and the tip is shown unhighlighted.
            spannable.setSpan(
                RadiusBackColorSpan(
                    -0xbebdad, 0x3dffffff,
                    12f
                ), index, index + popular.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvInput.text = spannable
        // A transparent highlight keeps the spanned text from showing a selection tint.
        binding.tvInput.highlightColor = 0x00000000
    }

}
