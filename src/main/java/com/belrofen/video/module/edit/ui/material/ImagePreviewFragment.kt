/*
 * Previews one material image and offers crop and cutout, each of which ends by setting the host
 * activity's result and finishing it. `loadImage` reads the Material from arguments, then either
 * uses the local path or downloads the URL, and stores the result in `filePath`, which both
 * actions read. Cutout base64-encodes the file and hands it to `EditPreviewViewModel`. The answer
 * arrives through `cutoutPathLiveData`, observed in `initObserve`, which tracks the outcome and
 * returns the path with ARG_CUTOUT=true. Crop delegates to `cropService` and returns
 * ARG_CROP_PATH.
 */
package com.belrofen.video.module.edit.ui.material

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.services.OnCropResultListener
import com.belrofen.video.module.common.services.cropService
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ModuleConstants
import com.belrofen.video.module.edit.databinding.FragmentImagePreviewBinding
import com.belrofen.video.module.edit.ui.preview.vm.EditPreviewViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.Base64Utils
import com.ws.libs.utils.ClickUtils
import com.xiaocydx.sample.launchSafely

class ImagePreviewFragment : BaseFragment() {

    private val editPreviewViewModel: EditPreviewViewModel by viewModels()

    private val provider = ViewBindingProvider(FragmentImagePreviewBinding::class.java)

    init {
        setViewProvider(provider)
    }

    private val binding by provider

    var material: Material? = null

    var imageUrl = ""

    /**
     * This stays empty until `loadImage`'s coroutine finishes, so a cutout tapped before then only
     * shows the data-error toast.
     */
    var filePath = ""
    private fun crop() {
        // The output goes to a new file in the Temp folder, named by the current millisecond
        // timestamp.
        val cropPath = AppFileProvider.get(FolderName.Temp) + "/" + System.currentTimeMillis() + ".jpg"
        val currentActivity = activity ?: return
        // A null crop service makes this call do nothing.
        cropService()?.crop(currentActivity, filePath, cropPath, null, true, object : OnCropResultListener {
            override fun onResult(outPath: String) {
                // An empty output path leaves the activity open with no result set.
                if (outPath.isEmpty()) return
                (activity as? Activity)?.apply {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("ARG_CROP_PATH", outPath).putExtra("ARG_ENTRY", material)
                    )
                    finish()
                }
            }
        })
    }

    private fun cutout() {
        // Rapid repeated taps are ignored via `ClickUtils`.
        if (ClickUtils.isFastClick()) return
        if (filePath.isEmpty()) {
            showToast(R.string.string_data_error)
            return
        }
        // The start time lives in a shared `TrackCommon` field; the observer or the failure branch
        // below subtracts it to report the duration.
        TrackCommon.startPictureCutout = System.currentTimeMillis()
        // Encoding returning null takes the `run` branch, which reports status "1" without ever
        // showing loading.
        Base64Utils.encodeImage2Base64(filePath)?.apply {
            showLoading(getString(R.string.str_one_cutouting))
            editPreviewViewModel.cutout(
                this,
                GlobalConstants.TYPE_CUTOUT_PREVIEW
            )
        } ?: kotlin.run {
            showToast(R.string.string_data_error)
            TrackCommon.pictureCutout("1", "base64转化异常", System.currentTimeMillis() - TrackCommon.startPictureCutout)
        }
    }

    private fun loadImage() {
        // `!!` makes ARG_ENTRY a required argument; a missing entry throws here.
        material = arguments?.getParcelable<Material>("ARG_ENTRY")!!
        material?.run {
            // A material with a null url returns immediately, so nothing is loaded and `filePath`
            // stays empty.
            imageUrl = url ?: return
            val localImagePath = arguments?.getString("ARG_PATH")
            // The coroutine runs in the view lifecycle scope, so both branches must finish while
            // the view exists.
            viewLifecycleOwner.lifecycleScope.launchSafely {
                if (localImagePath.isNullOrEmpty()) {
                    showLoading(delay = 300)
                    val download = CloudHelper.download(imageUrl)
                    filePath = download.filePath
                    Glide.with(this@ImagePreviewFragment).load(filePath).into(binding.ivCover)
                    hideLoading()
                } else {
                    filePath = localImagePath
                    Glide.with(this@ImagePreviewFragment).load(filePath).into(binding.ivCover)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The fragment itself is the owner here, not `viewLifecycleOwner`.
        editPreviewViewModel.cutoutPathLiveData.observe(this) { cutoutInfo ->
            hideLoading()
            // Status is "1" when `resultPath` is null or empty and "0" otherwise; the duration
            // uses the start time from `cutout()`.
            TrackCommon.pictureCutout(if (cutoutInfo.resultPath.isNullOrEmpty()) "1" else "0", cutoutInfo.failReason, System.currentTimeMillis() - TrackCommon.startPictureCutout)
            // `RESULT_OK` is set whatever `resultPath` holds.
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra("ARG_CUTOUT", true)
                    .putExtra("ARG_ENTRY", material)
                    .putExtra("ARG_PATH", cutoutInfo.resultPath)
            )
            requireActivity().finish()
        }
    }

    override fun initView() {
        super.initView()
        // This is null without arguments and false when the key is absent; the value is bound into
        // the layout as a binding variable.
        val showCutout = arguments?.getBoolean("ARG_SHOW_CUTOUT")
        binding.setVariable(ModuleConstants.SCHEMA_VERSION, showCutout)
        binding.apply {
            tvCutout.setOnClickListener { cutout() }
            tvCrop.setOnClickListener { crop() }
        }
        // Listeners are set before loading starts, so taps can arrive while `filePath` is still
        // empty.
        loadImage()
    }
}
