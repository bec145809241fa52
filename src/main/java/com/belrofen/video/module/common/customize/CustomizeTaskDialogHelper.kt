/*
 * Decides when to show the dialogs that follow a custom avatar or audio upload: the
 * material-training notice after a successful submit, and the space-not-enough purchase flow after
 * a cloud space failure. Each event shows its dialog only if the top activity is one of the
 * customize pages; otherwise it sets a pending flag in this singleton. A later call to the
 * matching check method, given a context, shows the deferred dialog and clears the flag.
 */
package com.belrofen.video.module.common.customize

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.SpaceNoEnoughDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.services.appService
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.res.R
import com.ws.libs.app.AppManager

object CustomizeTaskDialogHelper {

    /**
     * Upload exceptions can arrive on any thread, so they are handled on the main thread, where
     * activities and dialogs can be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each pending flag is set when its dialog cannot be shown at event time and cleared once it
     * is shown.
     */
    private var pendingShowNotEnoughDialog = false

    private var pendingShowCustomizeAvatarSubmitDialog = false

    private var pendingShowCustomizeAudioSubmitDialog = false

    private fun showCustomizeAvatarSubmitDialog(context: Context) {
        CustomizeMaterialTrainingDialog(
            context,
            R.string.material_uploaded_tips_1,
            R.string.material_uploaded_tips_2,
        ).show()
    }

    private fun showCustomizeAudioSubmitDialog(context: Context) {
        CustomizeMaterialTrainingDialog(
            context,
            R.string.material_uploaded_audio_tips_1,
            R.string.material_uploaded_audio_tips_2,
        ).show()
    }

    /**
     * Does nothing unless a submit arrived while the avatar page was not on top; one dialog is
     * shown per pending flag, even if several submits arrived.
     */
    fun checkShowCustomizeAvatarSubmitDialog(context: Context) {
        if (pendingShowCustomizeAvatarSubmitDialog) {
            showCustomizeAvatarSubmitDialog(context)
            pendingShowCustomizeAvatarSubmitDialog = false
        }
    }

    fun checkShowCustomizeAudioSubmitDialog(context: Context) {
        if (pendingShowCustomizeAudioSubmitDialog) {
            showCustomizeAudioSubmitDialog(context)
            pendingShowCustomizeAudioSubmitDialog = false
        }
    }

    private fun showSpaceNotEnoughDialog(context: Context) {
        // Non-AppCompatActivity contexts show nothing, yet checkShowSpeckNotEnoughDialog still
        // clears its flag afterwards, so that deferred dialog is dropped.
        val activity = context as? AppCompatActivity ?: return
        // VIP users get the space dialog leading to membership; others get the resource dialog
        // with membership and pack options.
        if (account.isVIP()) {
            SpaceNoEnoughDialog(
                context,
                goPayCallback = {
                    forwardMembership(EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE, 5, 2)
                },
            ).showOnce()
        } else {
            // The gas pack (privilege pack) sheet, from which the pay dialog opens.
            val showPrivilegePack = { clickType: Int? ->
                PrivilegePackDialog(
                    activity,
                    clickType,
                    4,
                    5,
                    onPayCallback = { placeholderSkuType, skuDetailData ->
                        val commonPayDialog =
                            CommonPayDialog.create(skuDetailData, placeholderSkuType, PayMethod.PAY_GAS_PACKT, true, 3)
                        commonPayDialog.show(
                            activity.supportFragmentManager,
                            "payDlg"
                        )
                    }
                ).show()
            }
            // userLabelType falls back to 1 when no plan info or label is loaded.
            VipResourceDialog(
                activity,
                EnterType.EXPORT_VIDEO_NO_CLOUD_SPACE,
                4,
                5,
                isSpaceNoEnough = true,
                userLabelType = (account.bbaoPlanInfo.value?.user_label ?: 1),
                payVipCallback = { clickType, isAdShow ->
                    if (!isAdShow) {
                        forwardMembership(clickType, 5, 2)
                    } else {
                        showPrivilegePack(clickType)
                    }
                },
                payRefuelingCallback = { clickType -> showPrivilegePack(clickType) }
            ).showOnce()
        }
    }

    /**
     * Shows the audio notice now only when the audio customize page is on top; with no activity or
     * another page on top, it is deferred.
     */
    fun customizeAudioTaskSubmitSuccess() {
        val topActivity = AppManager.getTopActivity()
        if (topActivity == null) {
            pendingShowCustomizeAudioSubmitDialog = true
            return
        }
        if (appService().value.isMyCustomizeAudioPage(topActivity)) {
            pendingShowCustomizeAudioSubmitDialog = false
            showCustomizeAudioSubmitDialog(topActivity)
        } else {
            pendingShowCustomizeAudioSubmitDialog = true
        }
    }

    /**
     * Same rule as the audio case, keyed to the avatar customize page and avatar flag.
     */
    fun customizeAvatarTaskSubmitSuccess() {
        val topActivity = AppManager.getTopActivity()
        if (topActivity == null) {
            pendingShowCustomizeAvatarSubmitDialog = true
            return
        }
        if (appService().value.isMyCustomizeAvatarPage(topActivity)) {
            pendingShowCustomizeAvatarSubmitDialog = false
            showCustomizeAvatarSubmitDialog(topActivity)
        } else {
            pendingShowCustomizeAvatarSubmitDialog = true
        }
    }

    /**
     * Consumes the flag set by handleUploadException when the space dialog could not be shown
     * then.
     */
    fun checkShowSpeckNotEnoughDialog(context: Context) {
        if (pendingShowNotEnoughDialog) {
            showSpaceNotEnoughDialog(context)
            pendingShowNotEnoughDialog = false
        }
    }

    /**
     * Every exception is printed; only a CloudException that isSpaceNotEnouch accepts leads to a
     * dialog.
     */
    fun handleUploadException(exception: Throwable) {
        mainHandler.post {
            exception.printStackTrace()
            if (exception is CloudException && CloudException.isSpaceNotEnouch(exception)) {
                val topActivity = AppManager.getTopActivity()
                if (topActivity == null) {
                    pendingShowNotEnoughDialog = true
                    return@post
                }
                val appService = appService().value
                // Either customize page is enough to show the space dialog immediately, unlike the
                // submit notices, which need their own page.
                if (appService.isMyCustomizeAudioPage(topActivity) || appService.isMyCustomizeAvatarPage(
                        topActivity
                    )
                ) {
                    pendingShowNotEnoughDialog = false
                    showSpaceNotEnoughDialog(topActivity)
                } else {
                    pendingShowNotEnoughDialog = true
                }
            }
        }
    }
}
