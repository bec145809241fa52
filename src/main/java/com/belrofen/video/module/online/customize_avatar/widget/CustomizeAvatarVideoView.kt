package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.belrofen.video.module.customize_avatar.databinding.ItemCustomizeAvatarVideoBinding

/** A video slot of the customisation form: an add button while empty, the video's first frame with play and replace once chosen. */
class CustomizeAvatarVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ItemCustomizeAvatarVideoBinding.inflate(LayoutInflater.from(context), this)

    fun setOnVideoPreviewItemClick(listener: () -> Unit) {
        binding.ivPlayer.setOnClickListener { listener() }
        binding.ivCustomizeVideo.setOnClickListener { listener() }
    }

    fun setOnSwitchBtnClick(listener: () -> Unit) {
        binding.btnReplace.setOnClickListener { listener() }
    }

    fun setOnVideoAddItemClick(listener: () -> Unit) {
        binding.btnAdd.setOnClickListener { listener() }
    }

    /** No path shows the add button; a path shows that video's frame with the play and replace buttons. */
    fun showUnSelectOrSelectView(path: String? = null) {
        val selected = !path.isNullOrEmpty()
        binding.btnAdd.visibility = if (selected) View.GONE else View.VISIBLE
        binding.groupCustomizeVideo.visibility = if (selected) View.VISIBLE else View.GONE
        binding.btnReplace.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) Glide.with(this).load(path).into(binding.ivCustomizeVideo)
    }
}
