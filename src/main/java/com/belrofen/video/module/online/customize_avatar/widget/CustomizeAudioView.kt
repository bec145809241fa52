/*
 * Shows one audio uri either as an add button or as a named row with play, pause and modify. It
 * plays the audio with a MediaPlayer created lazily on the first play tap. The host sets the uri
 * with showUnSelectOrSelectView and the label with updateAudioName. A changed uri or detaching
 * from the window releases the player, so the next tap builds a fresh one. The play icon's
 * selected state tracks whether this view started playback.
 */
package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrofen.video.module.customize_avatar.databinding.ItemCustomizeAudioBinding

/** The voice slot of the customisation form: an add button while empty, the recording's name with play and modify once chosen. */
class CustomizeAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ItemCustomizeAudioBinding.inflate(LayoutInflater.from(context), this)
    private var audioUri: String? = null
    /**
     * Null until a play tap succeeds; it is then reused for later taps until released.
     */
    private var player: MediaPlayer? = null
    private var onPlayBtnClick: (() -> Unit)? = null

    init {
        binding.ivAudioPlay.setOnClickListener {
            if (player?.isPlaying == true) {
                pauseAudio()
            } else {
                // The host callback runs on each tap that starts rather than pauses, before
                // playback begins.
                onPlayBtnClick?.invoke()
                playAudio()
            }
        }
    }

    fun setOnAudioAddClick(listener: () -> Unit) {
        binding.btnAdd.setOnClickListener { listener() }
    }

    fun setOnModifyBtnClick(listener: () -> Unit) {
        binding.btnModify.setOnClickListener { listener() }
    }

    fun setOnPlayBtnClick(listener: () -> Unit) {
        onPlayBtnClick = listener
    }

    /** No uri shows the add button; a uri shows the recording row. A new uri drops the old player. */
    fun showUnSelectOrSelectView(uri: String? = null) {
        if (uri != audioUri) releasePlayer()
        audioUri = uri
        val selected = !uri.isNullOrEmpty()
        binding.btnAdd.visibility = if (selected) View.GONE else View.VISIBLE
        binding.llAudio.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun updateAudioName(name: String?) {
        binding.tvAudioName.text = name ?: ""
    }

    private fun playAudio() {
        val uri = audioUri ?: return
        // created holds the new player so that a failure in setDataSource or prepare can release
        // it. On failure player stays null and the tap does nothing.
        var created: MediaPlayer? = null
        val mp = player ?: runCatching {
            MediaPlayer().also { created = it }.apply {
                setDataSource(context, Uri.parse(uri))
                // Completion only clears the icon. The player is kept, and a later tap starts it
                // again.
                setOnCompletionListener { binding.ivAudioPlay.isSelected = false }
                prepare()
            }
        }.onFailure { created?.release() }.getOrNull()?.also { player = it } ?: return
        mp.start()
        binding.ivAudioPlay.isSelected = true
    }

    fun pauseAudio() {
        // The icon is cleared even when nothing was playing.
        player?.takeIf { it.isPlaying }?.pause()
        binding.ivAudioPlay.isSelected = false
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        binding.ivAudioPlay.isSelected = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching frees the MediaPlayer and clears the icon; reattaching needs a new play tap.
        releasePlayer()
    }
}
