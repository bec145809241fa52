package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.customize_avatar.databinding.ItemCustomizeAudioRecordBinding

/** The recording panel of the voice screen: record button, elapsed time and the agreement tick. */
class CustomizeAudioRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding = ItemCustomizeAudioRecordBinding.inflate(LayoutInflater.from(context), this)
}
