/*
 * Builds a report form where the user picks one reason, fills in several text fields and submits
 * them to a tracking call. initView sets up the listeners, creates the reason chips and starts the
 * keyboard watcher. checkView holds the single chosen chip, and checkButtonEnabled re-evaluates
 * the commit button whenever the choice or any watched field changes. A global layout listener
 * moves the scroll view's bottom margin up by the soft keyboard height. After submit, the button
 * and every input stay disabled for the rest of the screen's life.
 */
package com.belrofen.video.module.personal.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.personal.databinding.ActivityReportBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp

class ReportActivity : BaseActivity() {
    /**
     * Registers this provider with the base activity while the property initializes, before any
     * initView call.
     */
    private val bindingDelegate = ViewBindingProvider(ActivityReportBinding::class.java).also { setViewProvider(it) }
    private val binding by bindingDelegate

    private val REGEX_EMAIL =
        "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"

    /**
     * The one chip currently checked. It is null until the first pick, and while null the commit
     * button stays disabled.
     */
    private var checkView: CheckedTextView? = null

    /**
     * The keyboard height last applied as a bottom margin, or 0 while the keyboard is treated as
     * hidden.
     */
    private var currentHeight = 0

    /**
     * Assigned in initKeyword before the layout listener that writes to it is registered.
     */
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    /**
     * Every reason chip, kept so submit can disable them all.
     */
    private val viewList = arrayListOf<CheckedTextView>()

    override fun initView() {
        binding
        super.initView()

        toImmersive()

        binding.btnBack.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Moves the back button below the status bar, plus 2dp, because the screen is made
                // immersive just above.
                topMargin = DeviceUtils.getStatusBarHeight(this@ReportActivity) + getDp(2)
                // Assigning back through the button's layoutParams setter makes the changed margin
                // take effect.
                layoutParams = this
            }
        }
        initClickedOrChange()

        addView()

        initKeyword()

        TrackCommon.reportButtonClick()//埋点
    }

    private fun addView() {
        // One chip per segment split on "、". An empty resource still yields one chip with empty
        // text.
        val reasons = getStr(R.string.report_reason_list).split("、")
        for (item in reasons) {
            val view = CheckedTextView(this)
            view.text = item
            ViewBackgroundHelper.setBackground(view, ContextCompat.getDrawable(this, R.drawable.bg_item_feedback))
            view.setTextColor(Color.parseColor("#B8FFFFFF"))
            view.setOnClickListener {
                // Tapping the already-checked chip does nothing, so a choice can be moved to
                // another chip but never cleared.
                if(!view.isChecked) {
                    checkView?.isChecked = false
                    view.isChecked = !view.isChecked

                    checkView = view
                    // The free-text reason area is shown only when the chip's text equals the
                    // "other" string.
                    binding.clReason.visibility = if (view.text == getStr(R.string.collect_other)) View.VISIBLE else View.GONE
                    checkButtonEnabled()
                }
            }
            // Pressed or checked chips use the accent colour, others the translucent white. This
            // state list replaces the plain colour set earlier.
            val textColorStatus = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#FF6940"))
                .setCheckedTextColor(Color.parseColor("#FF6940"))
                .setUnPressedTextColor(Color.parseColor("#B8FFFFFF"))
                .buildTextColor()

            view.isSingleLine = true
            view.setPadding(getDp(12), getDp(10), getDp(12), getDp(10))
            view.setTextColor(Color.parseColor("#B8FFFFFF"))
            view.textSize = 12f
            view.setTextColor(textColorStatus)
            view.isClickable = true
            val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(getDp(8), getDp(12), 0, 0)
            view.layoutParams = layoutParams

            viewList.add(view)

            binding.fbLReason.addView(view)
        }

    }

    /**
     * editText是否可以垂直滚动
     * @return true: 可以滚动   false: 不可以滚动
     */
    private fun canVerticalScroll(text: EditText): Boolean {
        //滚动的距离
        val scrollY = text.scrollY
        //文字高度
        val height = text.layout.height
        //控件的高度－两边间距
        val paddingHeight = text.height - text.compoundPaddingTop - text.compoundPaddingBottom
        val scrollHeight = height - paddingHeight
        "$paddingHeight $scrollY $scrollHeight $height"
        // A zero scroll range means the text exactly fits. If the text is shorter than the box,
        // scrollHeight is negative, and with scrollY 0 the final check also returns false.
        if (scrollHeight == 0) {
            //没有滚动
            return false
        }
        //判断文本是否滚过头了
        return if (scrollY > 0) true else scrollY < scrollHeight - 1
    }

    /**
     * Commit needs a chosen chip plus non-empty contact, name and description fields. For "other",
     * the reason text must also be non-empty. etLocation is never checked here.
     */
    private fun checkButtonEnabled() {
        if (checkView != null) {
            if (checkView?.text == getStr(R.string.collect_other)
                && binding.etReason.text.isEmpty()) {
                binding.tvCommit.isEnabled = false
                return
            }

            binding.tvCommit.isEnabled =
                binding.etContact.text.isNotEmpty()
                        && binding.etName.text.isNotEmpty()
                        && binding.etDescribe.text.isNotEmpty()

        } else {
            binding.tvCommit.isEnabled = false
        }
    }

    private fun hasNavigationBar(view: View): Boolean {
        // Returns false when the content view has no root insets yet, for example before it is
        // attached.
        return (ViewCompat.getRootWindowInsets(view.findViewById(android.R.id.content))?.let {
            it.isVisible(WindowInsetsCompat.Type.navigationBars()) &&
                    it.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
        } ?: false)
    }

    private fun initClickedOrChange() {
        binding.tvCommit.corners()
        binding.tvCommit.setOnClickListener {
            submit()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.etReason.afterTextChange {
            checkButtonEnabled()
        }

        binding.etDescribe.afterTextChange {
            checkButtonEnabled()
        }

        binding.etName.afterTextChange {
            checkButtonEnabled()
        }

        binding.etContact.afterTextChange {
            checkButtonEnabled()
        }

        // The listener returns false so the EditText still gets the event.
        binding.etDescribe.setOnTouchListener { view, event ->
            view?.run {
                if (!canVerticalScroll(binding.etDescribe)) {
                    return@run
                }
                //解决ScrollView 中嵌套EditText导致不能上下滑动
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event?.action) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    private fun initKeyword() {
        layoutParams = binding.sv.layoutParams as ConstraintLayout.LayoutParams

        val rootView = window.decorView
        // rootView 是 activity 的 DecorView，整个窗口的顶层View
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            // 获取当前根视图在屏幕上显示的区域
            try {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                // Threshold of 100dp, used to tell a keyboard apart from smaller height changes
                // such as system bars.
                val keyboardHeight = getDp(100)
                //若存在导航栏：屏幕高度 - 可见区域高度
                //否则：根视图高度 - r.bottom
                val softInputHeight =
                    (if (hasNavigationBar(rootView)) resources.displayMetrics.heightPixels else rootView.height) -
                            (if (hasNavigationBar(rootView)) r.height() else r.bottom)

                // For example, screen height 2400 with a visible frame of 1500 gives 900, which is
                // above the threshold, so the scroll view's bottom margin becomes 900. A value
                // exactly equal to the threshold matches neither branch.
                if (currentHeight != softInputHeight && softInputHeight > keyboardHeight // 弹出键盘事件
                ) {
                    currentHeight = softInputHeight
                    // layoutParams is the same object binding.sv holds, so the next layout pass
                    // picks up the new margin.
                    layoutParams.bottomMargin = currentHeight
                    binding.tvCommit.requestLayout()
                } else if (currentHeight != softInputHeight
                    && softInputHeight < keyboardHeight // 隐藏键盘事件
                ) {
                    currentHeight = 0
                    layoutParams.bottomMargin = currentHeight
                    binding.tvCommit.requestLayout()
                }
            } catch (e: Exception) {
            }
        }
    }


    private fun submit() {
        // The success toast is shown before the tracking call. Tracking runs only if a chip is
        // chosen, which the enabled-button rule already requires.
        showToast(R.string.report_commit_success)
        checkView?.run {
            var type = text.toString()
            // For "other", the typed reason replaces the chip text as the reported type.
            if (text.toString() == getStr(R.string.collect_other)) {
                type = binding.etReason.text.toString()
            }

            TrackCommon.reportFeedback(
                type, binding.etDescribe.text.toString(),
                binding.etName.text.toString(),
                binding.etContact.text.toString(),
                binding.etLocation.text.toString()
            )//埋点
        }

        // Locks the whole form, and nothing re-enables it afterwards.
        binding.tvCommit.text = getStr(R.string.collect_had_submit)
        binding.tvCommit.isEnabled = false

        binding.etDescribe.isEnabled = false
        binding.etContact.isEnabled = false
        binding.etName.isEnabled = false
        binding.etReason.isEnabled = false
        binding.etLocation.isEnabled = false

        viewList.forEach {
            it.isEnabled = false
        }
    }

}
