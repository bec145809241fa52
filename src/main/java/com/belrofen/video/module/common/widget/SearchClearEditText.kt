/*
 * An EditText with a search icon on the left and a clear icon on the right that shows only while
 * there is text. At construction it takes the right drawable from the layout, or loads a fallback
 * resource, and registers itself as its own TextWatcher, so each text change toggles the icon.
 * Touch handling clears the text when a finger lifts over the icon, and it notifies
 * `onClearIconClick`.
 */
package com.belrofen.video.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.belrofen.video.module.res.R

class SearchClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher {

    private var mClearDrawable: Drawable? = null
    var onClearIconClick: (() -> Unit)? = null

    init {
        initView()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView() {
        // 获取删除图标
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = context?.getDrawable(R.drawable.ic20_serach_close)
        }
        // `setCompoundDrawables` draws a drawable with its current bounds, so without these bounds
        // the clear icon would have zero size and not appear.
        mClearDrawable?.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        // 设置左侧搜索图标
        setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.ic24_common_search), null, null, null)
        // 默认设置清除图标不可见
        setClearIconVisible(false)
        // 添加文本变化监听
        addTextChangedListener(this)
    }

    private fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        // Only the right slot changes; the search icon and the top and bottom drawables are passed
        // back as they are.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        setClearIconVisible(s.isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The right slot is non-null only while text is present, so taps on an empty field never
        // clear anything.
        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Only x is checked: with width 300, paddingRight 16 and a 40 px icon, a lift at x
                // between 244 and 284 counts, at any height.
                if (event.x > width - paddingRight - (mClearDrawable?.intrinsicWidth ?: 0) && event.x < (width - paddingRight)) {
                    // Setting empty text fires `onTextChanged`, which hides the icon before the
                    // callback runs.
                    setText("")
                    onClearIconClick?.invoke()
                }
            }
        }
        // The event still reaches the base class, so cursor and focus handling go on as usual.
        return super.onTouchEvent(event)
    }

    /**
     * The view is made focusable first because `requestFocus` does nothing on a view that cannot
     * take focus.
     */
    fun showSoftInput() {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }
}
