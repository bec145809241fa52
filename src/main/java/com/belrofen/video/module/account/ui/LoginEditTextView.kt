package com.belrofen.video.module.account.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.belrofen.video.module.account.R

/**
 * The login screen's code field: a text field whose frame turns to the warning colour while its
 * input is wrong.
 */
class LoginEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        setBackgroundResource(R.drawable.selector_login_edit)
    }

    fun setWarn(warn: Boolean) {
        setBackgroundResource(if (warn) R.drawable.layer_login_edit_warn else R.drawable.selector_login_edit)
    }
}
