/*
 * A vertical LinearLayout that shows one single-line, centered text view for each string passed to
 * setTags, styled from the TipsLayout XML attributes read in init. Text views removed from the
 * layout go into cachedViews through onViewRemoved, and setTags takes from that cache before
 * creating new views, so repeated updates reuse children. A click on any tip reports that tip's
 * text to the listener set with setOnTagClickListener.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.home.ip.R
import java.util.LinkedList

class TipsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var tipsBackgroundId: Int = 0

    @DrawableRes
    private var tipsPressedBackgroundId: Int = 0

    @Dimension(unit = Dimension.PX)
    private var tipsHorizontalPadding: Int = 0

    @Dimension(unit = Dimension.PX)
    private var tipsVerticalPadding: Int = 0

    @Dimension(unit = Dimension.PX)
    private var tipsSpacing = 0

    @ColorInt
    private var tipsTextColor: Int = Color.BLACK

    private var tipsTextSize = 16f

    /**
     * Stays null until the first setTags call, so text views removed before then are not kept for
     * reuse.
     */
    private var cachedViews: LinkedList<AppCompatTextView>? = null

    private var onTipsClickListener: OnTipsClickListener? = null

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipsLayout, defStyleAttr, 0)
        tipsBackgroundId = typedArray.getResourceId(R.styleable.TipsLayout_tipsBackground, 0)
        tipsPressedBackgroundId = typedArray.getResourceId(R.styleable.TipsLayout_tipsPressedBackground, 0)
        tipsHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TipsLayout_tipsHorizontalPadding, 0)
        tipsVerticalPadding = typedArray.getDimensionPixelSize(R.styleable.TipsLayout_tipsVerticalPadding, 0)
        tipsSpacing = typedArray.getDimensionPixelSize(R.styleable.TipsLayout_tipsSpacing, 0)
        tipsTextColor = typedArray.getColor(R.styleable.TipsLayout_tipsTextColor, Color.BLACK)
        // getDimension returns pixels, matching the COMPLEX_UNIT_PX unit used in createTipsView;
        // the 16f fallback is therefore also in pixels.
        tipsTextSize = typedArray.getDimension(R.styleable.TipsLayout_tipsTextSize, 16f)
        typedArray.recycle()
    }

    /**
     * Built fresh for each tip view so every view gets its own state list; returns null when
     * neither background attribute is set.
     */
    private fun createBackground(): Drawable? {
        if (tipsBackgroundId == 0 && tipsPressedBackgroundId == 0) {
            return null
        }
        return StateListDrawable().apply {
            // The pressed entry is added first because StateListDrawable uses the first matching
            // entry, and the empty state set added after it matches every state.
            if (tipsPressedBackgroundId != 0) {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    ContextCompat.getDrawable(context, tipsPressedBackgroundId)
                )
            }
            if (tipsBackgroundId != 0) {
                addState(intArrayOf(), ContextCompat.getDrawable(context, tipsBackgroundId))
            }
        }
    }

    private fun createTipsView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            ViewBackgroundHelper.setBackground(this, createBackground())
            setPadding(tipsHorizontalPadding, tipsVerticalPadding, tipsHorizontalPadding, tipsVerticalPadding)
            setTextColor(tipsTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize)
            includeFontPadding = false
            maxLines = 1
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            // Reports the clicked view's current text, so a reused view reports its latest tag.
            setOnClickListener {
                onTipsClickListener?.onTipsClick((it as? AppCompatTextView)?.text?.toString())
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child is AppCompatTextView) {
            // Removed text views are queued at the end of the cache, and setTags takes them from
            // the front.
            cachedViews?.addLast(child)
        }
    }

    /**
     * Reuses existing children in order and expects each of them to be an AppCompatTextView. A
     * null or empty list removes all tips and hides the layout.
     */
    fun setTags(tags: List<String>? = null) {
        if (cachedViews == null) {
            cachedViews = LinkedList()
        }
        val size = tags?.size ?: 0
        if (size == 0) {
            removeAllViews()
            isVisible = false
        } else {
            isVisible = true
            // Example: 5 children and 2 tags update children 0 and 1, then remove the 3 views from
            // index 2, which go into the cache.
            if (size < childCount) {
                repeat(childCount) {
                    val tag = getChildAt(it) as AppCompatTextView
                    if (it < size) {
                        tag.text = tags?.getOrNull(it)
                    }
                }
                removeViews(size, childCount - size)
            } else {
                repeat(size) {
                    val tipsView = getChildAt(it) as? AppCompatTextView
                    if (it < childCount) {
                        tipsView?.text = tags?.getOrNull(it)
                    } else {
                        // A cached view is used before a new one is created; each added view gets
                        // fresh layout params.
                        val view = cachedViews?.removeFirstOrNull() ?: createTipsView()
                        view.text = tags?.getOrNull(it)
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        // Only the first tip has no top margin, so tipsSpacing appears only
                        // between tips.
                        params.topMargin = if (it == 0) 0 else tipsSpacing
                        addView(view, params)
                    }
                }
            }
        }
    }

    fun setOnTagClickListener(listener: OnTipsClickListener) {
        onTipsClickListener = listener
    }

    fun interface OnTipsClickListener {

        fun onTipsClick(tag: String?)
    }
}
