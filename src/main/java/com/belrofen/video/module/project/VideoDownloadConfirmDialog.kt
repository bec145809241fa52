/*
 * Bottom-sheet dialog that offers a no-watermark or a watermarked option, worded for either
 * sharing or downloading. newInstance puts the share flag in the arguments bundle and keeps the
 * two click callbacks in plain fields. onInitialize reads the flag to choose the texts, then wires
 * the close and option clicks. Callbacks are not in the bundle, so a dialog the system recreates
 * has them null and its options only dismiss.
 */
package com.belrofen.video.module.project

import android.os.Bundle
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.widget.dialog.BaseBottomSheetDialog
import com.belrofen.video.module.project.databinding.DialogVideoDownloadConfirmBinding
import com.ws.libs.utils.ClickUtils

class VideoDownloadConfirmDialog : BaseBottomSheetDialog() {

    companion object {
        private const val ARG_IS_SHARE = "is_share"

        fun newInstance(
            isShare: Boolean,
            noWatermarkItemClick:() -> Unit,
            watermarkItemClick:() -> Unit
        ): VideoDownloadConfirmDialog {
            val fragment = VideoDownloadConfirmDialog()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_SHARE, isShare)
            fragment.arguments = bundle
            fragment.noWatermarkItemClick = noWatermarkItemClick
            fragment.watermarkItemClick = watermarkItemClick
            return fragment
        }
    }

    /**
     * The binding property reads through this provider, and the same instance is handed to the
     * base dialog in init.
     */
    private val provider = ViewBindingProvider(DialogVideoDownloadConfirmBinding::class.java)

    private val binding: DialogVideoDownloadConfirmBinding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Returns true for the base dialog's cancel setting, while the false below turns off closing
     * by sliding the sheet.
     */
    override fun getCanceled(): Boolean {
        return true
    }

    override fun isCanSlideClose(): Boolean {
        return false
    }

    private var noWatermarkItemClick: (() -> Unit)? = null
    private var watermarkItemClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.belrofen.video.module.common.R.style.AppBottomSheetGray
        )
    }

    override fun onInitialize() {
        // A missing bundle or key falls back to false, which gives the download wording.
        val isShare = arguments?.getBoolean(ARG_IS_SHARE, false) ?: false
        if(isShare) {
            binding.tvTitle.text = getString(com.belrofen.video.module.res.R.string.share)
            binding.tvNoWatermark.text = getString(com.belrofen.video.module.res.R.string.no_watermark_share)
            binding.tvWatermarkItem.text = getString(com.belrofen.video.module.res.R.string.watermark_share)
        } else{
            binding.tvTitle.text = getString(com.belrofen.video.module.res.R.string.download)
            binding.tvNoWatermark.text = getString(com.belrofen.video.module.res.R.string.no_watermark_download)
            binding.tvWatermarkItem.text = getString(com.belrofen.video.module.res.R.string.watermark_download)
        }
        // Each listener drops a fast repeat click so one tap cannot fire twice; option clicks
        // dismiss before running their callback.
        binding.imgClose.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
        binding.noWatermarkItem.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            noWatermarkItemClick?.invoke()
        }
        binding.tvWatermarkItem.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            watermarkItemClick?.invoke()
        }
    }

}
