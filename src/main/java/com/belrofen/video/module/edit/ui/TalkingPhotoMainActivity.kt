/*
 * Loops a bundled demo video, then lets the user pick one photo, checks its size, compresses and
 * uploads it to cloud storage behind a progress dialog, and opens the editor with a project built
 * from the upload. Every picker request goes through beforeSelectPhoto, which runs
 * openPictureSelector via checkAndRun, and the picked path continues into onSelectMedia. The
 * "ARG_OPEN_ALBUM" extra opens the picker after a delay on creation, or at once on a new intent.
 * The upload job and progress dialog are shared fields: cancelling the dialog cancels uploadJob,
 * and the job's completion handler clears both dialogs and reports the outcome.
 */
package com.belrofen.video.module.edit.ui

import com.belrofen.video.module.common.FlagConstants
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import settings.VideoSizeConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.checkAndRun
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.forwardToCloudSpace
import com.belrofen.video.module.common.forwardToEditPage
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.databinding.ActivityTalkingPhotoMainBinding
import com.belrofen.video.module.edit.ex.setSpaceAction
import com.belrofen.video.module.edit.ui.simple.TalkingPhotoProject
import com.belrofen.video.module.res.R
import dialogs.DialogButtonAction
import loading.ProgressDialog
import cloud.CloudSpaceConfig
import helpers.MediaFileUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import picture.PictureSelectCallback
import picture.PictureSelectHelper
import imaging.ImageCompressor
import com.xiaocydx.sample.launchSafely
import com.ws.libs.utils.runOnMainThread
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@Route(path = "/module_edit/talking_photo")
class TalkingPhotoMainActivity : BaseActivity() {

    private val bindingProvider = ViewBindingProvider(ActivityTalkingPhotoMainBinding::class.java).also { addBindingProvider(it) }
    private val binding: ActivityTalkingPhotoMainBinding get() = bindingProvider.value

    /**
     * Null whenever no upload dialog is shown; dismissProgressDialog resets it so a later upload
     * starts from a fresh dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Current upload, read by the progress dialog's cancel listener so the user can abort it.
     */
    private var uploadJob: Job? = null

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(com.belrofen.video.module.common.R.color.black).statusBarDarkFont(false).init()

        binding.ivBack.setOnClickListener(::onBackClick)
        binding.talkingPhotoEntry.setOnClickListener(::onTalkingPhotoEntryClick)

        // A language with no entry, such as "fr", falls back to the English icon; builds that are
        // not overseas always resolve to "zh".
        val iconRes = ICON_BY_LANGUAGE.getOrDefault(getLocaleLanguage(), R.drawable.ic_talking_photo_en)
        binding.ivTalkingPhoto.setImageResource(iconRes)

        setupPlayer()

        // On first creation the picker opens 500 ms later, while onNewIntent opens it with no
        // delay.
        if (intent?.getBooleanExtra("ARG_OPEN_ALBUM", false) == true) {
            uiHandler().postDelayed(::onOpenAlbumDelayed, 500)
        }
    }

    /**
     * Starts the bundled asset video; onResume, onPause and onDestroy below keep the player in
     * step with the activity lifecycle.
     */
    private fun setupPlayer() {
        binding.player.setScaleType(2)
        binding.player.setRepeatMode()
        binding.player.setUrl("asset:///talking_photo/talking_photo_video.mp4")
        binding.player.doPlay()
    }

    override fun onResume() {
        super.onResume()
        binding.player.doResume()
    }

    override fun onPause() {
        super.onPause()
        binding.player.doPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.doDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("ARG_OPEN_ALBUM", false) == true) {
            beforeSelectPhoto()
        }
    }

    private fun onOpenAlbumDelayed() {
        beforeSelectPhoto()
    }

    private fun beforeSelectPhoto() {
        this.checkAndRun("12") { openPictureSelector() }
    }

    private fun getLocaleLanguage(): String {
        return if (FlagConstants.isOverSeas) {
            val locales = resources.configuration
            // Takes the first entry of the configured locale list, and falls back to the single
            // legacy locale only when that list is empty.
            if (locales.locales.isEmpty) {
                locales.locale.language
            } else {
                locales.locales[0].language
            }
        } else {
            "zh"
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTalkingPhotoEntryClick(view: View) {
        // On first use the tips dialog is shown and given beforeSelectPhoto to call itself; the
        // entry click is tracked on every tap either way.
        if (!VideoSizeConfig.hasShownTalkingPhotoTips()) {
            TalkingPhotoTipsDialog(this, ::beforeSelectPhoto).show()
        } else {
            beforeSelectPhoto()
        }
        TrackCommon.trackTalkingPhotoEntryClick()
    }

    /**
     * Builds the project from the cloud resource id, the uploaded local file and the cloud name,
     * then opens the editor on that local file.
     */
    private suspend fun gotoEditPhoto(resourceId: String, path: String, cloudPath: String) {
        val project = TalkingPhotoProject.createProject(resourceId, path, cloudPath)
        forwardToEditPage(path, project)
    }

    private fun openPictureSelector() {
        // When no picker service is available the tap does nothing.
        PictureSelectHelper.getService()?.let { service ->
            service.openPicker(
                this,
                maxSelectNum = 1,
                callback = object : PictureSelectCallback {
                    // Only the path is used; the media list and crop flag are ignored.
                    override fun onSelected(path: String, result: ArrayList<LocalMedia>?, isCrop: Boolean) {
                        onSelectMedia(path)
                    }
                },
            )
        }
    }

    private fun onSelectMedia(path: String) {
        // An empty path means nothing was picked, so no upload starts.
        if (path.isEmpty()) return

        val imageOption = MediaFileUtils.getImageOptions(path)
        // Rejects images under 200 px on either side, e.g. 180x640; if the options can't be read,
        // the image is accepted unchecked.
        if (imageOption != null && (imageOption.outWidth < 200 || imageOption.outHeight < 200)) {
            ToastUtils.showShort(this, R.string.ps_select_no_support)
            return
        }

        val uploadStartTime = System.currentTimeMillis()
        val job = lifecycleScope.launchSafely {
            showUploadProgress()
            // Cancelling the progress dialog aborts the upload.
            progressDialog?.setOnCancelListener {
                uploadJob?.cancel()
            }

            // Converts the 0..1 fraction to percent (0.37 becomes 37) and posts it to the main
            // thread, since the callback is handed to an upload running on the IO dispatcher.
            val progressHandle = { progress: Float, _: String, _: String? ->
                runOnMainThread { setUploadProgress((progress * 100).toInt()) }
            }
            withContext(Dispatchers.Main) {
                setUploadProgress(0)
            }

            // The extension comes from the last dot in the path, e.g. "/x/photo.png" gives
            // "talking_photo_<nanoTime>.png"; with no dot, or a dot at index 0, ".jpg" is used.
            val startIndex = path.lastIndexOf(".")
            val cloudName = if (startIndex > 0) {
                val nano = System.nanoTime()
                val extension = path.substring(startIndex + 1)
                "talking_photo_$nano.$extension"
            } else {
                val nano = System.nanoTime()
                "talking_photo_$nano.jpg"
            }

            // Assigned inside the IO block but declared outside it so the compressed file's path
            // can be handed to the editor.
            var uploadFilePath = ""
            val resourceId = withContext(Dispatchers.IO) {
                // The picked image is compressed first, and the file returned by uploadPath is
                // what gets uploaded and later opened; upload returns the resource id.
                uploadFilePath = TalkingPhotoProject.uploadPath(ImageCompressor.compress(path))
                CloudHelper.upload(
                    uploadFilePath,
                    CloudHelper.Type.Upload,
                    cloudName,
                    progressHandle
                )
            }

            // Swaps the progress dialog for a plain loading indicator while the project is being
            // created.
            dismissProgressDialog()
            showLoading()
            gotoEditPhoto(resourceId, uploadFilePath, cloudName)
            hideLoading()
        }
        uploadJob = job

        // Runs on success, failure or cancel; hiding and dismissing are repeated here because an
        // exception skips the matching lines inside the coroutine.
        job?.invokeOnCompletion { throwable ->
            hideLoading()
            dismissProgressDialog()
            // A cancelled upload, such as one aborted from the dialog, is neither tracked nor
            // reported to the user.
            if (throwable is CancellationException) return@invokeOnCompletion

            // Type and size are taken from the originally picked file, not the compressed upload.
            val mimeType = MediaFileUtils.getExtension(path) ?: "jpg"
            val size = File(path).length()
            val duration = System.currentTimeMillis() - uploadStartTime
            TrackCommon.trackTalkingPhotoUpload(
                mimeType,
                size,
                duration,
                throwable == null,
                throwable?.message ?: ""
            )
            // Success ends after tracking; failures get either the space dialog or a generic
            // upload-failed toast.
            if (throwable == null) return@invokeOnCompletion
            if (throwable is CloudException && CloudException.isSpaceNotEnough(throwable)) {
                showSpaceNotEnough()
            } else {
                ToastUtils.showShort(this, R.string.upload_fail)
            }
        }
    }

    private fun showUploadProgress() {
        // No dialog is created once the activity is going away, so later progress updates and the
        // cancel listener have nothing to act on.
        if (isDestroyed || isFinishing) {
            return
        }
        val dialog = ProgressDialog(this)
        dialog.show()
        dialog.setMessage(getString(R.string.uploading))
        dialog.setProgress(0)
        progressDialog = dialog
    }

    private fun showSpaceNotEnough() {
        val title = getString(R.string.upload_fail)
        val confirmText = getString(R.string.project_space_add)
        val cancelText = getString(R.string.common_i_know)
        val content = getString(R.string.upload_audio_cloud_not_enough)

        val dialog = CommonDialog.create(this, title, confirmText, cancelText, content)
        // Confirming opens the cloud space page with the currently available space.
        dialog.setSpaceAction {
            val space = CloudSpaceConfig.availableSpace()
            forwardToCloudSpace(this@TalkingPhotoMainActivity, total = space, entry = 66)
        }
        dialog.setButtonAction(DialogButtonAction(dialog))
        dialog.show()
    }

    private fun setUploadProgress(progress: Int) {
        progressDialog?.setProgress(progress)
    }

    private fun dismissProgressDialog() {
        // Dismisses only a visible dialog, but always clears the field.
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        progressDialog = null
    }

    companion object {
        /**
         * Keys are language codes as returned by getLocaleLanguage.
         */
        private val ICON_BY_LANGUAGE = mapOf(
            "de" to R.drawable.ic_talking_photo_de,
            "en" to R.drawable.ic_talking_photo_en,
            "ja" to R.drawable.ic_talking_photo_ja,
            "pt" to R.drawable.ic_talking_photo_pt,
            "zh" to R.drawable.ic_talking_photo_zh,
        )
    }
}
