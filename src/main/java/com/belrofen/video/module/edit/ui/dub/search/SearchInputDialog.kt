/*
 * A bottom-anchored dialog with one search field: it shows the soft keyboard, passes a trimmed,
 * non-empty keyword to the callback on the search IME action, and closes itself once the keyboard
 * goes away. initView builds the view through BindingWrap, asks for the keyboard after 300 ms,
 * then after 500 ms starts watching the activity's decor view for layout changes. The search,
 * cancel, dismiss and hide paths all go through recoverSoftInputMode, which hides the keyboard,
 * removes the layout listener and turns setFixAndroidBug5497 back on for EditActivity after
 * initView turned it off.
 */
package com.belrofen.video.module.edit.ui.dub.search

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchBinding
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchWhiteStyleBinding
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp

class SearchInputDialog(
    private val activity: Activity,
    private val defaultKeyword: String?,
    private val inputHint: String = activity.getString(R.string.search_voice_hint),
    private val isNeedChangeSoftInputMode: Boolean = false,
    private val useWhiteTheme: Boolean = false,
    private val searchCallback: ((String) -> Unit)? = null
) : BaseDialog(activity) {

    private lateinit var binding: BindingWrap
    /**
     * Set by dismiss and cleared at the end of initView; the delayed registration and the layout
     * listener both check it, so a closing dialog neither registers late nor dismisses again.
     */
    private var isDismiss = false

    /**
     * An empty keyword leaves the dialog open; otherwise the callback runs before the dialog
     * closes.
     */
    private fun search(keyword: String) {
        if (keyword.isEmpty()) {
            return
        }
        recoverSoftInputMode()
        searchCallback?.invoke(keyword)
        dismiss()
    }

    /**
     * Can run more than once per close (cancel calls it, then dismiss calls it again); any
     * exception is printed so closing still continues.
     */
    private fun recoverSoftInputMode() {
        try {
            if (isNeedChangeSoftInputMode) {
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }
            KeyboardUtils.hideSoftInput(binding.etSearch)

            listener?.let {
                activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }

            if (activity is EditActivity) {
                // The EditActivity flag is restored on a later handler post, not inline.
                activity.baseHandler.post {
                    (activity as? EditActivity)?.setFixAndroidBug5497(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stays null until registerKeyboardHeight runs; kept so recoverSoftInputMode can unregister
     * the same instance.
     */
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun registerKeyboardHeight() {
        val decorView = activity.window.decorView
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            val availableHeight = decorView.rootView.height
            // Example: root height 2000 px with visible bottom 1200 gives 800 > 300, so the
            // keyboard counts as shown; a bottom of 1950 gives 50, so the dialog dismisses.
            val keyboardHeight = availableHeight - r.bottom
            // The keyboard counts as visible once it covers more than 15% of the root view
            val isKeyboardVisible = keyboardHeight > availableHeight * 0.15
            if (isShowing && !isDismiss && !isKeyboardVisible) {
                dismiss()
            }
            "keyboardHeight: $keyboardHeight isKeyboardVisible: $isKeyboardVisible"
        }

        listener?.let {
            decorView.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    /**
     * Setting the flag first makes the listener and any pending registration skip this dialog from
     * here on.
     */
    override fun dismiss() {
        isDismiss = true
        super.dismiss()
        recoverSoftInputMode()
    }

    override fun hide() {
        super.hide()
        recoverSoftInputMode()
    }

    override fun initView() {
        super.initView()

        (activity as? EditActivity)?.setFixAndroidBug5497(false)

        // Both layouts must provide etSearch and tvCancel, which is all the dialog uses.
        binding = BindingWrap.inflate(layoutInflater, useWhiteTheme)
        setContentView(binding.root)

        window?.let {
            // A full-width strip 48 dp tall at the bottom, over a translucent dark window
            // background.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 48.getDp())
            it.setGravity(Gravity.BOTTOM)
            ViewBackgroundHelper.setWindowBackground(it, ColorDrawable(0x66000000))
        }
        setCanceledOnTouchOutside(false)

        binding.tvCancel.setOnClickListener {
            recoverSoftInputMode()
            dismiss()
        }

        val defaultKeyword = defaultKeyword.orEmpty()
        if (defaultKeyword.isNotEmpty()) {
            binding.etSearch.setText(defaultKeyword)
            binding.etSearch.setSelection(defaultKeyword.length)
        }

        binding.etSearch.hint = inputHint

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Returns true for every action, so non-search IME actions are consumed as well.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text?.trim()?.toString() ?: "")
            }
            true
        }

        binding.etSearch.postDelayed({
            KeyboardUtils.showSoftInput(binding.etSearch)
            binding.etSearch.isCursorVisible = true
        }, 300)

        // Registering after the 300 ms keyboard request keeps the listener from seeing the
        // keyboard still hidden and dismissing at once.
        binding.etSearch.postDelayed({
            if (isShowing && !isDismiss) {
                registerKeyboardHeight()
            }
        }, 500)

        // Cleared so a dialog initialised again is treated as open.
        isDismiss = false
    }

    class BindingWrap(
        val etSearch: EditText,
        val tvCancel: TextView,
        val root: View
    ) {
        companion object {
            /**
             * Wraps whichever of the two generated bindings matches the theme behind one common
             * shape.
             */
            fun inflate(inflater: LayoutInflater, useWhiteTheme: Boolean): BindingWrap {
                return if (useWhiteTheme) {
                    val binding = DialogVoiceSearchWhiteStyleBinding.inflate(inflater, null, false)
                    BindingWrap(binding.etSearch, binding.tvCancel, binding.root)
                } else {
                    val binding = DialogVoiceSearchBinding.inflate(inflater, null, false)
                    BindingWrap(binding.etSearch, binding.tvCancel, binding.root)
                }
            }
        }
    }
}
