/*
 * Shows a bottom sheet that asks the user either to bind a phone number or to change the one
 * already bound, depending on the number passed in. create stores the number in the fragment
 * arguments, and the lazy mobile property reads it back. onInitialize then picks the text for one
 * of the two modes and sends taps on the action button to bindListener.
 */
package com.belrofen.video.module.common.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogBindMobileBinding
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import kotlin.LazyThreadSafetyMode

/**
 * 绑定/换绑手机号弹窗
 */
class BindMobileDialog : BaseBottomSheetDialog(), LifecycleObserver {
    private val viewProvider = ViewBindingProvider(DialogBindMobileBinding::class.java)
    private val binding: DialogBindMobileBinding by viewProvider
    var bindListener: View.OnClickListener? = null
    /**
     * This needs the "MOBILE" argument that create puts in. If it is missing, the cast to a
     * non-null String fails on first access.
     */
    private val mobile: String by lazy(LazyThreadSafetyMode.NONE) { (arguments?.get("MOBILE")) as String }

    /**
     * Registering the provider here, at construction, means the binding is set up before
     * onInitialize reads it.
     */
    init {
        setViewProvider(viewProvider)
    }

    companion object {
        fun create(mobile: String): BindMobileDialog {
            val args = Bundle().apply {
                putSerializable("MOBILE", mobile)
            }
            return BindMobileDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, com.belrofen.video.module.common.R.style.AppBottomSheetGray)
    }

    override fun isCanSlideClose(): Boolean = false

    override fun getCanceled(): Boolean = true

    fun setBindClickedListener(listener: View.OnClickListener) {
        bindListener = listener
    }

    override fun onInitialize() {
        toImmersive()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // An empty number selects bind mode, which hides the current-number line. Any other value
        // selects change mode, which shows "<label>：<number>".
        if (mobile.isEmpty()){
            binding.tvMobileText.visibility = View.GONE
            binding.tvBtn.text = getStr(R.string.bind_now)
            binding.tvText.text = getStr(R.string.login_unbind_tip)
        }else{
            binding.tvMobileText.visibility = View.VISIBLE
            binding.tvMobileText.text = "${getStr(R.string.login_current_bind_phone)}：${this.mobile}"
            binding.tvBtn.text = getStr(R.string.login_update_phone)
            binding.tvText.text = getStr(R.string.login_update_phone_tip)
        }
        binding.tvBtn.corners()
        // The tap is only forwarded and does not dismiss the dialog. If no listener has been set,
        // the tap does nothing.
        binding.tvBtn.setOnClickListener {
            bindListener?.onClick(it)
        }
    }
}
