/*
 * A centered dialog for choosing webm or mp4 as the export format, with webm as the default.
 * Tapping a format stores it and restyles both options. Export hands the format to callBack,
 * dismisses and tracks 0 for webm or 1 otherwise. Close dismisses, reports an export task and
 * tracks 2.
 */
package com.belrofen.video.module.edit.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.edit.databinding.DialogExportFormatBinding
import com.belrofen.video.module.edit.di.ProjectTacker
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

class ExportFormatDialog(context: Context) : BaseDialog(context) {

    /**
     * Receives "webm" or "mp4". When it is null, Export only dismisses and tracks.
     */
    var callBack: ((String) -> Unit)? = null
    private val bindingProvider = ViewBindingProvider(DialogExportFormatBinding::class.java)
    private val binding by bindingProvider
    /**
     * The step posted in initView ends by setting format to WEBM. A value assigned before that
     * step runs is replaced.
     */
    var format = WEBM

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Every border, check mark and colour is driven by the single format value. Only the matching
     * option is highlighted.
     */
    private fun updateSelect() {
        binding.mp4Border.isVisible = format == MP4
        binding.webmBorder.isVisible = format == WEBM
        binding.mp4Select.isVisible = format == MP4
        binding.webmSelect.isVisible = format == WEBM
        binding.mp4Format.setTextColor(if (format == MP4) clrSelect else clrFormatNormal)
        binding.mp4Desc.setTextColor(if (format == MP4) clrSelect else clrDescNormal)
        binding.webmFormat.setTextColor(if (format == WEBM) clrSelect else clrFormatNormal)
        binding.webmDesc.setTextColor(if (format == WEBM) clrSelect else clrDescNormal)
    }

    override fun initView() {
        super.initView()
        binding.export.setOnClickListener {
            // Rapid repeat taps are dropped, so the callback is not fired twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // The callback runs before dismiss, with the format chosen at the moment of the tap.
            callBack?.invoke(format)
            dismiss()
            val exportFormat =
                if (format != WEBM) 1 else 0
            AvatarVideoTrack.exportFormatChooseTrack(exportFormat)
        }
        binding.close.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            dismiss()
            ProjectTacker.trackExportTask(
                false,
                "7",
                1L,
                VideoCreateExtend.VideoType.DEFAULT
            )
            AvatarVideoTrack.exportFormatChooseTrack(2)
        }
        binding.webm.setOnClickListener {
            // Tapping the format already chosen skips the restyle.
            if (format != WEBM) {
                format = WEBM
                updateSelect()
            }
        }
        binding.mp4.setOnClickListener {
            if (format != MP4) {
                format = MP4
                updateSelect()
            }
        }
        window?.let {
            // The width is the screen width less 96dp. For example, at density 3 a 1080px screen
            // gives 1080 - 288 = 792px.
            it.setLayout(ScreenUtils.getScreenWidth(it.context) - 96.getDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        // 布局完成后先切到 mp4 再切回 webm，刷新两种格式的选中状态
        binding.webmBorder.post {
            format = MP4
            updateSelect()
            // Ending on WEBM means the dialog always settles on webm after layout.
            format = WEBM
            updateSelect()
        }
        AvatarVideoTrack.exportFormatSetTrack()
    }

    companion object {

        const val WEBM = "webm"
        const val MP4 = "mp4"

        /**
         * Parsed once for all dialogs. "#B8000000" is black with alpha 0xB8.
         */
        val clrSelect = "#FF6940".toColorInt()
        val clrFormatNormal = "#161724".toColorInt()
        val clrDescNormal = "#B8000000".toColorInt()

        fun newInstance(context: Context): ExportFormatDialog {
            return ExportFormatDialog(context)
        }
    }
}
