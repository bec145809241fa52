/*
 * Shows the Basic introduction image loaded from baseAvatarUrl, with loading and error drawables,
 * and forwards taps to the host activity. The compare icon and text open the comparison dialog,
 * and the custom button requests Basic customization with type 0. The safe cast means these taps
 * do nothing if the fragment sits in any other activity.
 */
package com.belrofen.video.module.customize_avatar

import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.customize_avatar.databinding.FragmentCustomizeBasicVersionBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class CustomizeAvatarBasicFragment : BaseFragment() {

    private val binding: FragmentCustomizeBasicVersionBinding by ViewBindingProvider(FragmentCustomizeBasicVersionBinding::class.java).also {
        setViewProvider(it)
    }

    override fun initView() {
        val customizeConfig = CustomizeConfigUtils.getCustomizeConfig()
        binding.ivCompare.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.showCompareDialog()
        }
        binding.tvCompare.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.showCompareDialog()
        }
        // Rounds the image view to 12 dp before Glide loads into it.
        binding.ivBasicIntroduce.corners(12.getDpf())
        Glide.with(this@CustomizeAvatarBasicFragment).load(customizeConfig.baseAvatarUrl)
            .error(com.belrofen.video.module.res.R.drawable.ic_custom_loading_error)
            .placeholder(com.belrofen.video.module.res.R.drawable.ic_custom_loading)
            .into(binding.ivBasicIntroduce)
        binding.tvCustom.corners()
        // 0 selects Basic in onCustomizeNowBtnClick and startCustomizeAvatar.
        binding.tvCustom.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.onCustomizeNowBtnClick(0)
        }
    }


}
