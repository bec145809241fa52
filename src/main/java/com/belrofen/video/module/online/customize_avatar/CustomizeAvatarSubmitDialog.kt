/*
 * Collects a nickname and a phone number in a dialog anchored to the bottom of the screen, and
 * hands them to confirmCallback only once they pass its checks. The phone field is prefilled from
 * the current account's mobile, and on start the nickname field gets focus and the soft keyboard.
 * A failed check shows a toast and leaves the dialog open; a passing one calls the callback and
 * then dismisses.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.customize_avatar.databinding.DialogCustomizeAvatarSubmitBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners

class CustomizeAvatarSubmitDialog(
    context: Context,
    private val confirmCallback: (String, String) -> Unit
) : BaseDialog(context) {

    /**
     * The same provider that backs this lazy binding is registered with BaseDialog through
     * setViewProvider.
     */
    private val binding: DialogCustomizeAvatarSubmitBinding by ViewBindingProvider(
        DialogCustomizeAvatarSubmitBinding::class.java
    ).also { setViewProvider(it) }

    override fun dismiss() {
        // The close icon and a successful confirm both go through this override, so the keyboard
        // is hidden before the window closes.
        KeyboardUtils.hideSoftInput(window)
        super.dismiss()
    }

    override fun initView() {
        with(window) {
            this?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this?.setGravity(Gravity.BOTTOM)
            // ADJUST_RESIZE lets the window shrink when the keyboard opens, so the bottom-anchored
            // form stays above it.
            this?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.etNicknameInput.filters = arrayOf(EmojiFilter(10))
        val mobile = accountService().value.userInfo.mobile
        binding.etPhoneInput.setText(mobile)
        // This puts the cursor after the prefilled number; an empty mobile puts it at 0.
        binding.etPhoneInput.setSelection(mobile.length)
        binding.btnConfirm.corners()
        binding.btnConfirm.setOnClickListener {
            val nickname = binding.etNicknameInput.text?.toString() ?: ""
            val phone = binding.etPhoneInput.text?.toString() ?: ""
            // The empty check runs first, so nickname "" with phone "123" shows the fill-in toast,
            // not the mobile-format one.
            if (nickname.isEmpty() || phone.isEmpty()) {
                showToast(R.string.place_input_customize_avatar_content)
                return@setOnClickListener
            }
            // Mobile numbers must have 11 digits and start with "1"
            if (phone.length != 11 || !phone.startsWith("1")) {
                // "13800000000" passes; "23800000000" fails because it starts with "2", and a
                // 10-digit number fails because of its length.
                showToast(getStr(R.string.login_please_enter_correct_mobile))
                return@setOnClickListener
            }
            // The callback runs before dismiss, while the dialog is still showing.
            confirmCallback(nickname, phone)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the focus request and the keyboard until the field has been attached and
        // laid out.
        binding.etNicknameInput.post {
            binding.etNicknameInput.requestFocus()
            KeyboardUtils.showSoftInput(binding.etNicknameInput)
        }
    }
}
