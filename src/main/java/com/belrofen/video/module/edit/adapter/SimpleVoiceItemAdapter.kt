/*
 * Voice adapter that inflates simple_voice_item rows into VoiceViewHolder, passing
 * ResourceType.VOICE.value together with its type, context, listener and loadMore to
 * CommonVoiceItemAdapter.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.R

class SimpleVoiceItemAdapter(
    type: Int,
    context: Context,
    listener: ResourceActionListener,
    loadMore: () -> Unit,
) :
    CommonVoiceItemAdapter(type, context, ResourceType.VOICE.value, listener, loadMore) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.simple_voice_item, parent, false)
        return VoiceViewHolder(view)
    }
}
