/*
 * Lets the user pick how to supply a video, either camera capture or an album pick, in a gray
 * bottom-sheet styled dialog. Each option first dismisses the dialog, then runs the caller's
 * callback, then records two tracking events that name the choice. initView calls the base setup
 * first and sets the window size and gravity last.
 */
package com.belrofen.video.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.customize_avatar.databinding.DialogCustomizeAvatarVideoBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarVideoSelector(
    context: Context,
    private val onCameraCaptureClick: () -> Unit,
    private val onAlbumItemClick: () -> Unit
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    companion object {
        /**
         * The instance is created and shown but not returned, so the caller cannot dismiss it
         * later.
         */
        fun show(
            context: Context,
            onCameraCaptureClick: () -> Unit,
            onAlbumItemClick: () -> Unit
        ) {
            CustomizeAvatarVideoSelector(context, onCameraCaptureClick, onAlbumItemClick).show()
        }
    }

    private val binding: DialogCustomizeAvatarVideoBinding by ViewBindingProvider(
        DialogCustomizeAvatarVideoBinding::class.java
    ).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The sample images use the default corner radius, while the capture button uses 12dp.
        binding.ivSample.corners()
        binding.ivSample1.corners()
        binding.ivSample2.corners()
        binding.ivSample3.corners()
        binding.ivSample4.corners()
        binding.cameraCapture.corners(12.dpf)
        binding.cameraCapture.setOnClickListener {
            // The dialog is dismissed before the callback runs, so whatever the callback opens is
            // not covered by it; tracking runs only after the callback returns.
            dismiss()
            onCameraCaptureClick.invoke()
            TrackCommon.customDigitalHumanMediaPage("shooting")
            TrackCommon.customDigitalHumanRecordClick()
        }
        binding.pictureSelect.setOnClickListener {
            dismiss()
            onAlbumItemClick.invoke()
            TrackCommon.customDigitalHumanMediaPage("upload")
            TrackCommon.customDigitalHumanMediaClick()
        }
        // The window fills the whole screen and is anchored to the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
