/*
 * Shows a centered dialog, nearly full-width, with an emoji-filtered text box filled with the
 * given text, and passes the edited text to onInputListener when the user confirms. initView sets
 * up the window and views once. onStart then focuses the input after layout so the keyboard set by
 * the soft input mode can show. dismiss hides the keyboard before closing, and the confirm button
 * is enabled only while the input is not empty.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.home.ip.databinding.DialogModifyMessageBinding
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

class ModifyMessageDialog(context: Context, val text: CharSequence? = null, private val onInputListener: (text: String) -> Unit) : BaseDialog(context) {
    private val bindingProvider = ViewBindingProvider(DialogModifyMessageBinding::class.java)
    private val binding: DialogModifyMessageBinding
        get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * The keyboard is hidden first, while the input view is still attached to the dialog window.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(binding.etInput)
        super.dismiss()
    }

    override fun initView() {
        super.initView()
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        binding.root.apply {
            // The cast throws ClassCastException if the root's layout params are not
            // MarginLayoutParams.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = 48.dp
            params.marginEnd = 48.dp
            layoutParams = params
        }
        binding.btnConfirm.corners()
        binding.root.corners()
        binding.scrollView.requestFocus()
        binding.etInput.setText(text)
        // Assigning a new array replaces any filters already set on the input, such as ones from
        // the layout.
        binding.etInput.filters = arrayOf<InputFilter>(EmojiFilter(800))
        binding.etInput.removeUnderlineSpan()
        // The watcher is added after setText, so the prefilled text does not run it. The button's
        // first state comes from the layout, and only later edits update it.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnConfirm.isEnabled = !s.isNullOrEmpty()
            }

        })
        // This puts the cursor after the prefilled text, for example at 5 for a 5-character text.
        // It is skipped for null or empty text.
        if (!text.isNullOrEmpty()) {
            binding.etInput.setSelection(text.length)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before the callback runs. The text is read afterwards from the
        // input view, which still holds it.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onInputListener(binding.etInput.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the view has been laid out before it asks for focus.
        binding.etInput.post {
            binding.etInput.requestFocus()
        }
    }
}
