/*
 * Shows the Pro introduction image and a picture loaded from customServiceUrl. That is the same
 * URL the host's saveQrcode writes to the album. The custom button requests Pro customization with
 * type 1, and the save button starts the host's network, permission and save flow. Both taps go
 * through a safe cast to CustomizeAvatarActivity, so they do nothing under any other host.
 */
package com.belrofen.video.module.customize_avatar

import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.FragmentCustomizeProVersionBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class CustomizeAvatarProFragment : BaseFragment() {

    private val binding: FragmentCustomizeProVersionBinding by ViewBindingProvider(FragmentCustomizeProVersionBinding::class.java).also {
        setViewProvider(it)
    }
    override fun initView() {
        val customizeConfig = CustomizeConfigUtils.getCustomizeConfig()

        // No placeholder or error drawable is set here, unlike the introduction image below.
        Glide.with(this@CustomizeAvatarProFragment)
            .load(customizeConfig.customServiceUrl)
            .into(binding.ivQr)

        binding.ivProIntroduce.corners(12.getDpf())
        Glide.with(this@CustomizeAvatarProFragment).load(customizeConfig.proAvatarUrl)
            .error(com.belrofen.video.module.res.R.drawable.ic_custom_loading_error)
            .placeholder(com.belrofen.video.module.res.R.drawable.ic_custom_loading)
            .into(binding.ivProIntroduce)
        binding.tvCustom.corners()
        // 1 selects Pro in onCustomizeNowBtnClick and startCustomizeAvatar.
        binding.tvCustom.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.onCustomizeNowBtnClick(1)
        }

        // Saves the picture shown in ivQr, fetched again from customServiceUrl rather than taken
        // from the view.
        binding.saveBtn.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.checkAlbumPermission()
        }
    }


}
