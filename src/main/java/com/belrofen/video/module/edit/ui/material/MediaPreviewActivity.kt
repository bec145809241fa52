/*
 * Shows a full-screen preview of one layer's media and can report a delete back to the caller.
 * start builds a Material from the layer and launches this screen through the caller's result
 * launcher, passing the entry, cutout flag and path as extras. initView wires the close and delete
 * buttons, then calls showFragment, which reads those extras, picks the video or image fragment
 * and hands the extras on as arguments. Delete finishes with RESULT_OK, ARG_DELETE set and the
 * same Material.
 */
package com.belrofen.video.module.edit.ui.material

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityMaterialPreviewBinding
import com.belrofen.video.module.edit.ex.enableCutout

@Route(path = "/module_edit/material/preview")
class MediaPreviewActivity : BaseActivity() {
    companion object {
        const val ARG_DELETE = "ARG_DELETE"
        const val ARG_CUTOUT = "ARG_CUTOUT"
        const val ARG_CROP_PATH = "ARG_CROP_PATH"

        fun start(
            context: Context, activityResultLauncher: ActivityResultLauncher<Intent>,
            layer: LayerEntity
        ) {
            // A layer without a resource fileId launches nothing; the fileId becomes the Material
            // url.
            val fileId = layer.resource?.fileId ?: return
            // When the layer has no media entry, the volume flag falls back to true.
            val material = Material(
                fileId,
                layer.isVideo(), layer.media?.mute ?: true
            )
            val intent = Intent(context, MediaPreviewActivity::class.java).apply {
                putExtra("ARG_ENTRY", material)
                putExtra("ARG_SHOW_CUTOUT", layer.enableCutout)
                putExtra("ARG_PATH", layer.resource?.path)
            }
            activityResultLauncher.launch(intent)
        }
    }

    private val viewBindingProvider =
        ViewBindingProvider(ActivityMaterialPreviewBinding::class.java)
    private val binding by viewBindingProvider

    /**
     * Each fragment is built lazily, only for the media kind actually shown.
     */
    private val imagePreviewFragment by lazy { ImagePreviewFragment() }
    private val videoPreviewFragment by lazy { VideoPreviewFragment() }

    /**
     * Assigned in showFragment from the ARG_ENTRY extra; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var material: Material


    init {
        setViewProvider(viewBindingProvider)
    }

    private fun showFragment() {
        // With no ARG_ENTRY extra, no fragment is shown and material stays unassigned.
        material = intent.getParcelableExtra("ARG_ENTRY") ?: return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = if (material.isVideo) videoPreviewFragment else imagePreviewFragment
        fragment.arguments = Bundle().apply {
            putParcelable("ARG_ENTRY", material)
            // Only the image fragment receives the cutout flag, which defaults to true if the
            // caller omitted it.
            if (!material.isVideo) {
                putBoolean(
                    "ARG_SHOW_CUTOUT",
                    intent.getBooleanExtra("ARG_SHOW_CUTOUT", true)
                )
            }
            putString("ARG_PATH", intent.getStringExtra("ARG_PATH"))
        }
        // replace swaps out whatever fragment is in the container, tagging the new one by class
        // name; commitAllowingStateLoss commits even after state has been saved.
        transaction
            .replace(
                R.id.container,
                fragment,
                fragment::class.simpleName
            ).commitAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        ViewBackgroundHelper.setWindowBackground(window, null)
        toImmersive(darkFont = false, statusBarColor = com.belrofen.video.module.common.R.color.black)

        binding.ivClose.setOnClickListener { finish() }
        binding.ivDelete.setOnClickListener {
            // The Material is echoed back so the caller knows which item to delete.
            val data = Intent().putExtra(ARG_DELETE, true).putExtra("ARG_ENTRY", material)
            setResult(RESULT_OK, data)
            finish()
        }

        showFragment()
    }
}
