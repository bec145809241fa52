/*
 * A bottom-anchored search dialog that raises the keyboard, submits trimmed text to onSearch on
 * the IME search action, and closes itself once the keyboard is hidden. onCreate inflates one of
 * two layouts through SearchBinding, using the white style for the LOCAL_VIDEO entrance. It then
 * posts the keyboard display at 300 ms and the listener registration at 500 ms. The dismissed flag
 * and layoutListener are shared with dismiss, hide and recoverSoftInputMode, which restores the
 * host soft-input mode, hides the keyboard and detaches the listener on each close path.
 */
package com.belrofen.video.module.edit.ui.dub.search

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.belrofen.video.module.common.extensions.safeRun
import com.belrofen.video.module.common.track.value.VoiceSearchEntrance
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchBinding
import com.belrofen.video.module.edit.databinding.DialogVoiceSearchWhiteStyleBinding
import com.ws.libs.utils.KeyboardUtils
import dialog.BaseDialog
import com.ws.libs.utils.dp

class VoiceSearchDialog(
    private val activity: Activity,
    private val initialText: String? = null,
    private val keepSoftInputAdjust: Boolean = false, // 为true时在搜索期间调整外层Activity的软键盘模式
    private val entrance: VoiceSearchEntrance = VoiceSearchEntrance.EDIT,
    private val onSearch: ((String) -> Unit)? = null,
) : BaseDialog(activity) {

    /**
     * Set by dismiss so that the delayed registration and the layout listener stop acting once the
     * dialog is closing.
     */
    private var dismissed = false
    private lateinit var binding: SearchBinding
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate() {
        super.onCreate()

        binding = SearchBinding.inflate(
            layoutInflater, null,
            whiteStyle = entrance == VoiceSearchEntrance.LOCAL_VIDEO
        )
        setContentView(binding.root)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            48.dp,
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0x66000000))

        // Outside taps do not close the dialog; it closes through cancel, submit or the keyboard
        // hiding.
        setCanceledOnTouchOutside(false)

        // 统一处理取消点击
        binding.tvCancel.setOnClickListener {
            recoverSoftInputMode()
            dismiss()
        }

        // 设置初始文本
        if (!initialText.isNullOrEmpty()) {
            binding.etSearch.setText(initialText)
            binding.etSearch.setSelection(initialText.length)
        }

        // The host switches to adjust-pan only under keepSoftInputAdjust; recoverSoftInputMode
        // resets it to hidden plus adjust-resize under the same flag.
        if (keepSoftInputAdjust) {
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        // IME Search 行为：点击键盘 Search 时提交
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Whitespace-only input trims to empty, so submitSearch returns early and the
                // dialog stays open.
                val text = binding.etSearch.text?.trim()?.toString().orEmpty()
                submitSearch(text)
            }
            // Returning true for every action id consumes all editor actions, not only search.
            true
        }

        // 延迟弹起键盘
        binding.etSearch.postDelayed({
            KeyboardUtils.showSoftInput(binding.etSearch)
            binding.etSearch.isCursorVisible = true
        }, 300)

        // 延迟注册监听器，避免初始键盘未弹起时误判
        binding.etSearch.postDelayed({
            // Skips registration if the dialog was closed within the 500 ms delay.
            if (isShowing && !dismissed) {
                registerKeyboardListener()
            }
        }, 500)

        // Runs before either posted callback, since those run later from the view's message queue.
        dismissed = false

    }

    override fun dismiss() {
        dismissed = true
        super.dismiss()
        // Recovery runs after the dismiss; on the cancel and submit paths it has already run once
        // before dismiss was called.
        recoverSoftInputMode()
    }

    override fun hide() {
        super.hide()
        recoverSoftInputMode()
    }

    // 监听键盘高度变化，键盘收起时关闭弹窗
    private fun registerKeyboardListener() {
        val rootView = activity.window.decorView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.getRootView().getHeight()
            val keypadHeight = screenHeight - rect.bottom
            // The keyboard counts as visible when the gap below the visible frame exceeds 15% of
            // the root height. With a height of 2000 and rect.bottom at 1200, the gap of 800 beats
            // 300. With rect.bottom at 1950, the gap is 50, so the dialog is dismissed.
            val isKeyboardVisible = keypadHeight > screenHeight * 0.15

            "keyboardHeight: $keypadHeight isKeyboardVisible: $isKeyboardVisible"

            if (isShowing && !dismissed && !isKeyboardVisible) {
                // 键盘收起时自动关闭dialog
                dismiss()
            }
        }

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener!!)
    }

    fun submitSearch(text: String) {
        // Empty text is ignored without closing; otherwise the mode is restored before the
        // callback runs, and then the dialog closes.
        if (text.isEmpty()) return
        recoverSoftInputMode()
        onSearch?.invoke(text)
        dismiss()
    }

    // 恢复外层软键盘模式、收起键盘并移除监听器
    private fun recoverSoftInputMode() {
        safeRun {
            if (keepSoftInputAdjust) {
                activity.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
            KeyboardUtils.hideSoftInput(binding.etSearch)

            // 移除键盘监听器
            layoutListener?.let {
                activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
        }
    }

    override fun show() {
        super.show()
    }

    class SearchBinding(
        val etSearch: EditText,
        val tvCancel: TextView,
        val root: View,
    ) {
        companion object {
            fun inflate(
                inflater: LayoutInflater,
                parent: ViewGroup?,
                whiteStyle: Boolean,
            ): SearchBinding {
                // Both generated bindings expose the same three views, so the dialog code works
                // with either layout.
                return if (whiteStyle) {
                    DialogVoiceSearchWhiteStyleBinding.inflate(inflater, parent, false).let {
                        SearchBinding(it.etSearch, it.tvCancel, it.root)
                    }
                } else {
                    DialogVoiceSearchBinding.inflate(inflater, parent, false).let {
                        SearchBinding(it.etSearch, it.tvCancel, it.root)
                    }
                }
            }
        }
    }
}
