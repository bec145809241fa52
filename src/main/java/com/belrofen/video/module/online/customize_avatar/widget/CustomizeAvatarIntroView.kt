/*
 * Plays the configured sample video from a url on demand. It swaps the centre play icon and the
 * bottom play/pause pair from the player's play, pause and stop events. The url is set and
 * prepared on the first play only, tracked by prepared. The player is released when the view
 * leaves the window. A host callback runs on every play tap, and pauseVideo lets the host stop
 * this video from outside.
 */
package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.customize_avatar.CustomizeConfigUtils
import com.belrofen.video.module.customize_avatar.databinding.ItemCustomizeAvatarIntroBinding

/** The sample video of the customisation form (the configured universal avatar), played on demand. */
class CustomizeAvatarIntroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ItemCustomizeAvatarIntroBinding.inflate(LayoutInflater.from(context), this)
    private var onPlayBtnClick: (() -> Unit)? = null
    /**
     * Set after the first prepare, so later taps only call play. Nothing in this class resets it.
     */
    private var prepared = false

    init {
        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPlay() = showPlaying(true)
            override fun onPause() = showPlaying(false)
            override fun onStop() = showPlaying(false)
        })
        binding.ivPlay.setOnClickListener { playVideo() }
        binding.ivBottomPlay.setOnClickListener { playVideo() }
        binding.ivBottomPause.setOnClickListener { pauseVideo() }
    }

    fun setOnPlayBtnClick(listener: () -> Unit) {
        onPlayBtnClick = listener
    }

    private fun playVideo() {
        onPlayBtnClick?.invoke()
        if (!prepared) {
            // The url is read at the first tap, so later config changes do not reach this player.
            binding.player.setUrl(CustomizeConfigUtils.getCustomizeConfig().universalAvatarUrl)
            binding.player.prepare()
            prepared = true
        }
        binding.player.play()
    }

    fun pauseVideo() {
        if (binding.player.isPlaying) binding.player.pause()
    }

    /**
     * Playing hides both play icons and shows the bottom pause; pause and stop show both plays and
     * hide pause.
     */
    private fun showPlaying(playing: Boolean) {
        binding.ivPlay.visibility = if (playing) View.GONE else View.VISIBLE
        binding.ivBottomPlay.visibility = if (playing) View.GONE else View.VISIBLE
        binding.ivBottomPause.visibility = if (playing) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.player.release()
    }
}
