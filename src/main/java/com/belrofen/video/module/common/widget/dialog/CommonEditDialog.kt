/*
 * Shows a centered dialog with an optional title, a length-limited text field with a live
 * "count/limit" counter, a confirm button and a close icon. Callers use create, which stores the
 * title, button text and initial text in private fields that initView later copies into the views.
 * limitNumber is read once by initView for the input filter, so a new value only changes the
 * filter if it is set before the dialog is created; the counter reads it on every edit. onYesClick
 * may be set before or after creation, and dismiss hides the keyboard before closing.
 */
package com.belrofen.video.module.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.EditText
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonEditBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.utils.EmojiFilter
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp

class CommonEditDialog(context: Context) : BaseDialog(context) {
    private val provider = ViewBindingProvider(DialogCommonEditBinding::class.java)
    private val binding by provider

    companion object {
        fun create(
            context: Context,
            title: String,
            editText: String,
            yesText: String = getStr(com.belrofen.video.module.res.R.string.sure)
        ): CommonEditDialog {
            return CommonEditDialog(context).apply {
                this@apply.mTitle = title
                this@apply.mYesText = yesText
                this@apply.mEditText = editText
            }
        }
    }

    /**
     * 文本控件
     */
    val editText: EditText
        get() = binding.etTop

    init {
        setViewProvider(provider)
    }

    private var mTitle = ""
    private var mYesText = ""
    private var mEditText = ""

    var onYesClick: (() -> Unit)? = null
        set(value) {
            // Before creation there are no views to bind, so the value is only stored and the
            // listener set in initView reads the field at click time; after creation the button
            // gets a new listener holding this value.
            if (isCreated()) {
                binding.btnYes.setOnClickListener {
                    value?.invoke()
                }
            }
            field = value
        }

    /** Function form of [onYesClick], as callers set it. */
    @JvmName("assignOnYesClick")
    fun setOnYesClick(listener: () -> Unit) {
        onYesClick = listener
    }

    override fun dismiss() {
        // The keyboard is hidden through the edit field before the dialog itself is dismissed.
        KeyboardUtils.hideSoftInput(binding.etTop)
        super.dismiss()
    }


    /**
     * Maximum text length, used by EmojiFilter and as the counter's denominator.
     */
    var limitNumber = 20

    /**
     * 隐藏输入框的文本输入数
     */
    fun hideTextLimitNumber() {
        binding.tvEtText.visibility = View.GONE
        // Only the end padding changes, to 12dp; the other three sides keep their current values.
        binding.etTop.setPadding(
            binding.etTop.paddingLeft,
            binding.etTop.paddingTop,
            12.dp,
            binding.etTop.paddingBottom
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.btnYes.corners()
        binding.root.corners()
        setCanceledOnTouchOutside(false)
        this.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Assumes the root's layout params are MarginLayoutParams; any other type makes this cast
        // throw.
        binding.root.layoutParams = (binding.root.layoutParams as MarginLayoutParams).apply {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        binding.flEt.requestFocus()
        binding.tvTitle.text = mTitle
        binding.tvTitle.visibility = if (mTitle.isNotEmpty()) View.VISIBLE else View.GONE
        // Replaces every filter on the field with one EmojiFilter built from limitNumber as it is
        // now.
        binding.etTop.filters = arrayOf<InputFilter>(EmojiFilter(limitNumber))
        binding.etTop.removeUnderlineSpan()
        binding.etTop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // With limit 20, five characters show "5/20" in the second color; at 20 or more
                // the first color is used.
                binding.tvEtText.text = "${binding.etTop.text.length}/$limitNumber"
                binding.tvEtText.setTextColor(
                    if (binding.etTop.text.length >= limitNumber) {
                        0xFFF15555.toInt()
                    } else {
                        0x8FFFFFFF.toInt()
                    }
                )
                // Trimming keeps the button disabled for text that is only whitespace.
                binding.btnYes.isEnabled = binding.etTop.text.trim().isNotEmpty()
            }
        })
        // Set after the watcher is attached, so the counter and button state start from the
        // initial text.
        binding.etTop.setText(mEditText)
        if (mEditText.isNotEmpty()) {
            binding.etTop.post {
                try {
                    // Puts the caret at the end of the text, capped at limitNumber: a 25-character
                    // text with limit 20 gets caret 20. Any exception from setSelection is printed
                    // and ignored.
                    if (mEditText.length >= limitNumber) {
                        binding.etTop.setSelection(limitNumber)
                    } else {
                        binding.etTop.setSelection(mEditText.length)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.btnYes.text = mYesText
        binding.btnYes.setOnClickListener {
            onYesClick?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Posted so focus is requested on the field's queue after onStart returns.
        binding.etTop.post {
            binding.etTop.requestFocus()
        }
    }
}
