/*
 * Shows one campaign's poster image in a dialog, full width and centred. A tap on the poster
 * closes the dialog and passes the campaign's action URL and internal flag to ArouterHelper; the
 * close button only dismisses.
 */
package com.belrofen.video.module.common.activity

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogPromoteActivityBinding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.utils.ArouterHelper

/**
 * A campaign poster: tapping it opens the campaign's link, in the app's web page or the app page
 * it names.
 */
class PromoteActivityDialog(private val activity: Activity, private val info: PromoteActivityInfo) : BaseDialog(activity) {

    /**
     * Registering the provider with BaseDialog lets it inflate this binding as the dialog's
     * content.
     */
    private val binding by ViewBindingProvider(DialogPromoteActivityBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        window?.apply {
            // Full screen width, with the height the poster needs.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        Glide.with(context).load(info.posterUrl).into(binding.ivActivityIcon)
        binding.ivActivityIcon.onLightClickListener {
            dismiss()
            ArouterHelper.toDynamicPage(activity, info.actionUrl, info.internal)
        }
        binding.ivClose.onLightClickListener { dismiss() }
    }
}
