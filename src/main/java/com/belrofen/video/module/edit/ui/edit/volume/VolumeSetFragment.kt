package com.belrofen.video.module.edit.ui.edit.volume

import androidx.fragment.app.activityViewModels
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.databinding.FragmentVideoVolumeBinding
import com.belrofen.video.module.edit.ui.BottomBaseFragment
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel

/**
 * The sound switch of a video layer: on plays the video's own sound in the made video, off mutes
 * it. A tap on a layer that is no video closes the panel.
 */
class VolumeSetFragment : BottomBaseFragment() {
    private val provider = ViewBindingProvider(FragmentVideoVolumeBinding::class.java)
    private val binding by provider
    private val projectViewModel by activityViewModels<ProjectViewModel>()
    private var layer: LayerEntity? = null

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        showLayer()
        binding.cbVolume.setOnCheckedChangeListener { _, isChecked ->
            val media = layer?.media ?: return@setOnCheckedChangeListener
            if (media.mute == !isChecked) return@setOnCheckedChangeListener
            media.mute = !isChecked
            projectViewModel.saveProjectSafe()
        }
    }

    fun setVolume(layer: LayerEntity) {
        this.layer = layer
        if (view != null) showLayer()
    }

    fun onLayerClick(layer: LayerEntity) {
        if (layer.isVideo()) setVolume(layer) else hideFragment()
    }

    private fun showLayer() {
        binding.cbVolume.isChecked = layer?.media?.mute == false
    }
}
