/*
 * Shows a dialog that has the user accept the user agreement and privacy policy before a
 * talking-photo upload goes ahead. onCreate inflates one of two layouts through DialogViews and
 * then sets up the views in initView. The agreement box is an ImageView whose selected state is
 * the only record of consent, and the upload button reads that state. Accepting records the
 * agreement in VideoSizeConfig, runs onAgreed and closes the dialog. Both links in the agreement
 * text open a WebViewActivity.
 */
package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.FlagConstants
import com.ws.libs.utils.ScreenUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoTipsBinding
import com.belrofen.video.module.edit.databinding.DialogTalkingPhotoTipsOverseaBinding
import b8.VideoSizeConfig
import d7.BaseDialog
import com.ws.libs.utils.dp
import q7.WebUrls
import q8.AgreementText

/**
 * onAgreed may be null, in which case accepting only records the agreement and closes the dialog.
 */
class TalkingPhotoTipsDialog(
    context: Context,
    private val onAgreed: (() -> Unit)?
) : BaseDialog(context) {

    private lateinit var binding: DialogViews

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and content view are set before super.onCreate, so anything the base class
        // runs there can already use them.
        binding = DialogViews.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        window?.let {
            val screenWidth = ScreenUtils.getScreenWidth(context)
            // The dialog keeps a 40.dp margin on each side. For example, if 40.dp is 120 px, a
            // 1080 px wide screen gives a dialog 840 px wide.
            val dialogWidth = screenWidth - 2 * 40.dp
            it.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnUpload.setOnClickListener {
            // If the box is not selected, the user sees a message, the dialog stays open and
            // nothing is recorded.
            if (!binding.cbAgreement.isSelected) {
                val message =
                    context.getString(com.belrofen.video.module.res.R.string.login_please_check_agreement)
                showMessage(message)
                return@setOnClickListener
            }
            // The agreement is recorded before the callback runs, so code run by onAgreed already
            // sees it.
            VideoSizeConfig.markAgreed()
            onAgreed?.invoke()
            dismiss()
        }

        binding.cbAgreement.setOnClickListener {
            // Each tap flips the selected state, and the upload button treats that state as the
            // checkbox value.
            binding.cbAgreement.isSelected = !binding.cbAgreement.isSelected
        }

        val agreement = context.getString(com.belrofen.video.module.res.R.string.login_agreement_text)
        val spanBuilder = AgreementText(context, agreement)
        // This holds a color resource id, not a resolved color value.
        val color = CommonR.color.btnPrimaryNormal
        try {
            // Each link is added after the lead-in text with its own click handler on tvAgreement.
            spanBuilder.append(
                context.getString(com.belrofen.video.module.res.R.string.privacy_user_agreement)
            ).link(binding.tvAgreement) {
                openUserAgreement()
            }.color(color)
            spanBuilder.append(
                context.getString(com.belrofen.video.module.res.R.string.privacy_policy)
            ).link(binding.tvAgreement) {
                openPrivacyPolicy()
            }.color(color)
        } catch (e: Exception) {
            // Fall back to the plain agreement text.
        }
        // This runs whether or not the spans were built, so the text shows whatever the builder
        // held when it stopped.
        binding.tvAgreement.text = spanBuilder
        // A tap outside the dialog does not close it, so the close icon or an accepted upload must
        // do so.
        setCanceledOnTouchOutside(false)
    }

    private fun openPrivacyPolicy() {
        // The page title uses the same string as the link text that opens it.
        WebViewActivity.start(
            context,
            WebUrls.privacyPolicyUrl(),
            context.getString(com.belrofen.video.module.res.R.string.privacy_policy)
        )
    }

    private fun openUserAgreement() {
        WebViewActivity.start(
            context,
            WebUrls.userAgreementUrl(),
            context.getString(com.belrofen.video.module.res.R.string.privacy_user_agreement)
        )
    }

    /**
     * This gives initView the same five views whichever layout was inflated, so both layouts must
     * provide all of them.
     */
    class DialogViews(
        val root: View,
        val ivClose: ImageView,
        val btnUpload: Button,
        val cbAgreement: ImageView,
        val tvAgreement: TextView,
    ) {
        companion object {
            fun inflate(layoutInflate: LayoutInflater): DialogViews {
                // The isOverSeas flag decides which of the two layouts is used.
                return if (FlagConstants.isOverSeas) {
                    val binding = DialogTalkingPhotoTipsOverseaBinding.inflate(layoutInflate)
                    DialogViews(
                        root = binding.root,
                        ivClose = binding.ivClose,
                        btnUpload = binding.btnUpload,
                        cbAgreement = binding.cbAgreement,
                        tvAgreement = binding.tvAgreement,
                    )
                } else {
                    val binding = DialogTalkingPhotoTipsBinding.inflate(layoutInflate)
                    DialogViews(
                        root = binding.root,
                        ivClose = binding.ivClose,
                        btnUpload = binding.btnUpload,
                        cbAgreement = binding.cbAgreement,
                        tvAgreement = binding.tvAgreement,
                    )
                }
            }
        }
    }
}
