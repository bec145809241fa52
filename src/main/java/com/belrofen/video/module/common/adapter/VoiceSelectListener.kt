package com.belrofen.video.module.common.adapter

import com.belrofen.video.module.common.omp.ResourceNode

/** What a voice list asks of its screen: the selected voice, and taps on a row or its play button. */
interface VoiceSelectListener {
    fun isSelected(item: ResourceNode): Boolean
    fun onItemClicked(position: Int)
    fun onPlayClicked(position: Int)
}
