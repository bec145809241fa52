/*
 * Shows a centered dialog with a QR code image taken from the case entity and lets the user save
 * that image to the photo album. Pressing save passes a fast-click guard and a storage permission
 * check, then shows the activity's loading indicator while the image is saved. The success or
 * failure callback hides the indicator on the main thread and shows a toast; on success it also
 * schedules ShareManager.shareToWx on the activity's handler.
 */
package com.belrofen.video.module.discover.ui.cases.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.saveImageToAlbum
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.utils.StoragePermissionHelper
import com.belrofen.video.module.discover.databinding.DialogDiscoverIpTutorBinding
import com.belrofen.video.module.discover.entity.CaseEntity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.runOnMainThread
import com.ws.thirds.social.common.share.ShareManager

class DiscoverIpTutorDialog(
    val baseActivity: BaseActivity,
    private val caseEntity: CaseEntity
) : BaseDialog(baseActivity) {

    /**
     * The same provider instance that backs this delegate is registered with the base dialog
     * through setViewProvider as the property is initialized.
     */
    private val binding by ViewBindingProvider(DialogDiscoverIpTutorBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        with(binding) {
            super.initView()

            root.corners(10.dpf)
            tvSaveQrCode.corners()
            ivTutorQrCode.corners(5.dpf)

            Glide.with(ivTutorQrCode)
                .load(caseEntity.qrCode)
                .placeholder(R.drawable.bg_card_loading_1_1)
                .error(R.drawable.bg_card_error_1_1)
                .into(ivTutorQrCode)

            // The width is fixed at 280 dp and the height wraps the content; window is nullable,
            // so both calls are skipped when the dialog has no window.
            window?.setLayout(280.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)

            ivClose.setOnClickListener {
                dismiss()
            }

            tvSaveQrCode.onLightClickListener {
                checkAlbumPermission(caseEntity.qrCode)
            }
        }
    }

    private fun checkAlbumPermission(url: String?) {
        try {
            // Returns without doing anything for a null or empty URL, or when isFastClick(1000)
            // reports a repeat press. Passing this check smart-casts url to non-null for
            // saveQrcode.
            if (url.isNullOrEmpty() || ClickUtils.isFastClick(1000)) return

            StoragePermissionHelper.checkAlbumPermission(baseActivity) {
                // Loading is shown with a 500L delay, and both save callbacks hide it again.
                baseActivity.showLoading(delay = 500L)

                try {
                    saveQrcode(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveQrcode(pathOrUrl: String) {
        pathOrUrl.saveImageToAlbum(
            baseActivity,
            baseActivity.lifecycleScope,
            {
                runOnMainThread {
                    baseActivity.hideLoading()
                    R.string.project_saved_to_album.showToast()

                    // Give the toast a moment before opening the share target
                    baseActivity.baseHandler.postDelayed({
                        // The 800 ms delay can outlast the activity, so the share is skipped once
                        // the activity is destroyed or finishing.
                        if (baseActivity.isDestroyed || baseActivity.isFinishing) {
                            return@postDelayed
                        }
                        try {
                            ShareManager.shareToWx(baseActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 800)
                }
            },
            {
                runOnMainThread {
                    baseActivity.hideLoading()
                    R.string.project_save_failure_album.showToast()
                }
            }
        )
    }
}
