/*
 * Shows a tips dialog whose confirm button works only after the user ticks an agreement checkbox.
 * onCreate inflates one of two layouts, picked by FlagConstants.DEFAULT_FLAG, into a wrapper that
 * exposes the same five views. It hides the root before setting it as content, and initView
 * reveals it after the first layout pass. initView reads the lateinit binding, so it must run
 * after onCreate assigns it. On a confirmed tap, the dialog records that the tips were shown,
 * invokes the optional callback and dismisses itself.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.spannable.MySpannableString
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoTipsBinding
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoTipsOverseaBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.ScreenUtils

class TalkingPhotoTipsDialog(context: Context, private val confirmCallback: (() -> Unit)?
) : BaseDialog(context) {

    override fun initView() {
        // Width is the screen width less 40dp on each side; for example, if getDp(40) returns 120
        // on a 1080-pixel screen, the dialog is 840 pixels wide.
        window?.setLayout(ScreenUtils.getScreenWidth(context) - getDp(40) * 2, WindowManager.LayoutParams.WRAP_CONTENT )

        binding.root.corners(getDpf(12))
        binding.btnUpload.corners()

        // The root is hidden in onCreate and shown once the first layout pass is done
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
              // Removing the listener first makes it fire once; otherwise every later layout pass
              // would run it again.
              binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
              binding.root.visibility = View.VISIBLE
            }
        })

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnUpload.setOnClickListener {
            // The checkbox is an ImageView whose selected state stands for agreement; while it is
            // unselected, the toast shows, the callback is not invoked and the dialog stays open.
            if(!binding.cbAgreement.isSelected){
                showToast(com.belrofen.video.module.res.R.string.login_please_check_agreement)
                return@setOnClickListener
            }

            // The shown flag is stored before the callback runs, and dismiss comes last.
            MMKVManger.talkingPhotoTipsShowed()
            confirmCallback?.invoke()
            dismiss()
        }
        binding.cbAgreement.setOnClickListener {
            // This toggle is the only code that changes the selected state, so agreement starts at
            // whatever the layout sets.
            val isSelected = binding.cbAgreement.isSelected
            binding.cbAgreement.isSelected = !isSelected
        }

        getStr(com.belrofen.video.module.res.R.string.login_agreement_text).let {

            val spannableString = MySpannableString(
                context,
                it
            )

            // If locating or styling either term throws, the stack trace is printed and the text
            // below is still set, possibly without working links.
            try {
                spannableString.first(getStr(com.belrofen.video.module.res.R.string.privacy_user_agreement)).onClick(binding.tvAgreement) {
                    openUserText()
                }.textColor(com.belrofen.video.module.common.R.color.btnPrimaryNormal)

                spannableString.first(getStr(com.belrofen.video.module.res.R.string.privacy_policy)).onClick(binding.tvAgreement) {
                    openPrivateText()
                }.textColor(com.belrofen.video.module.common.R.color.btnPrimaryNormal)
            }catch (e: Exception){
                e.printStackTrace()
            }

            binding.tvAgreement.text = spannableString
        }

        // Touches outside the dialog do not close it; the close icon and a confirmed upload do.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Gives initView one type to work with whichever generated binding was inflated, since both
     * layouts expose the same view ids.
     */
    class DialogTalkingPhotoTipsBindingWrap(
        val root: View,
        val ivClose: ImageView,
        val btnUpload: Button,
        val cbAgreement: ImageView,
        val tvAgreement: TextView) {

        companion object {
            fun inflate(layoutInflate: LayoutInflater): DialogTalkingPhotoTipsBindingWrap {
                // A true flag selects the oversea layout; otherwise the default layout is used.
                return if (FlagConstants.DEFAULT_FLAG) {
                    val binding = DialogTalkingPhotoTipsOverseaBinding.inflate(layoutInflate)
                    DialogTalkingPhotoTipsBindingWrap(
                        binding.root,
                        binding.ivClose,
                        binding.btnUpload,
                        binding.cbAgreement,
                        binding.tvAgreement
                    )
                }else {
                    val binding = DialogTalkingPhotoTipsBinding.inflate(layoutInflate)
                    DialogTalkingPhotoTipsBindingWrap(
                        binding.root,
                        binding.ivClose,
                        binding.btnUpload,
                        binding.cbAgreement,
                        binding.tvAgreement
                    )
                }
            }
        }
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogTalkingPhotoTipsBindingWrap

    override fun onCreate(savedInstanceState: Bundle?) {
        val layoutInflate = LayoutInflater.from(context)
        binding = DialogTalkingPhotoTipsBindingWrap.inflate(layoutInflate)

        // Kept hidden until the global layout listener in initView makes it visible.
        binding.root.visibility = View.GONE
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /**
     * Opens the user agreement page, titled with the same string that forms its link text.
     */
    private fun openUserText() {
        WebViewActivity.start(
            context,
            UrlInstance.USER_AGREEMENT,
            getStr(com.belrofen.video.module.res.R.string.privacy_user_agreement)
        )
    }

    /**
     * Opens the privacy policy page, titled with the same string that forms its link text.
     */
    private fun openPrivateText() {
        WebViewActivity.start(
            context,
            UrlInstance.PRIVACY_POLICY,
            getStr(com.belrofen.video.module.res.R.string.privacy_policy)
        )
    }

}
