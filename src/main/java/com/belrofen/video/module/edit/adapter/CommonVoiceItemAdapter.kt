/*
 * Shared base for voice resource lists, where each row can play a short audition clip through one
 * MediaPlayer owned by the adapter. A row click goes to startPlay, which either toggles pause and
 * resume on the current row or prepares a new URL. The player's callbacks, registered in
 * onAttachedToRecyclerView, then move the row between loading, playing and stopped icons.
 * playedPosition and playStatus record which row owns the player and its state, so bindData can
 * redraw recycled rows through updatePlayStatus. Row positions are shifted by offsetPosition when
 * the on-screen holder is looked up.
 */
package com.belrofen.video.module.edit.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.res.R as UiResourcesModule
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

/**
 * 声音列表item公共处理
 */
abstract class CommonVoiceItemAdapter(
    private val offsetPosition: Int,
    context: Context,
    pageType: Int,
    listener: ResourceActionListener,
    loadMore: () -> Unit
) : ResourcePageAdapter<VoiceViewHolder>(context, pageType, listener, loadMore) {
    /**
     * Row that owns the player, or -1 for none; it is set before preparation so the callbacks know
     * which row to update.
     */
    private var playedPosition: Int = -1
    /**
     * One of STOP, PLAY or BUFFER. It changes only when the holder for playedPosition is found on
     * screen.
     */
    private var playStatus: Int = 0
    private val mediaPlayer = MediaPlayer()
    /**
     * One animation instance is shared by every loading icon: 0 to 359 degrees around the point
     * (getDpf(12), getDpf(12)), repeating forever at one turn per 1000 ms.
     */
    private val loadingAnim =
        RotateAnimation(
            0f, 359f, getDpf(12), getDpf(12)
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()
        }

    /**
     * Prefers the node's own audition_music and falls back to extension.audio_info.audition_music,
     * returning "" when neither is set.
     */
    private fun getAuditionUrl(node: ResourceNode): String {
        var audition = node.audition_music
        if (audition.isNullOrEmpty()) {
            audition = node.extension?.audio_info?.audition_music
        }
        return audition ?: ""
    }

    private fun playAuditionUrl(url: String, position: Int) {
        // Any exception from the player is swallowed here. The return on an empty URL leaves the
        // whole function because runCatching is inline, so the old clip is stopped but nothing new
        // starts.
        runCatching {
            if (mediaPlayer.isPlaying) mediaPlayer.stop()
            if (url.isEmpty()) return
            playedPosition = position
            // reset returns the player to idle, which setDataSource requires even after a stop or
            // an error.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            setPlayLoadingVisible()
        }
    }

    private fun setPlayLoadingVisible() {
        findVoiceViewHolder(playedPosition)?.let {
            it.ivPlay.visibility = View.GONE
            it.ivLoading.visibility = View.VISIBLE
            if (it.ivLoading.animation == null) {
                it.ivLoading.startAnimation(loadingAnim)
            }
            playStatus = BUFFER
        }
    }

    /**
     * Shows the play button with the given icon on the owning row and maps it back to a status:
     * ICON_PLAY means STOP, any other icon means PLAY.
     */
    private fun setPlayPositionIcon(@DrawableRes icon: Int) {
        findVoiceViewHolder(playedPosition)?.let {
            it.ivPlay.visibility = View.VISIBLE
            it.ivLoading.visibility = View.GONE
            it.ivLoading.clearAnimation()
            it.ivPlay.setResourceToView(icon)
            playStatus = when (icon) {
                ICON_PLAY -> {
                    STOP
                }

                else -> {
                    PLAY
                }
            }
        }

    }

    /**
     * Rows with a null or non-positive id are ignored. Clicking the owning row again pauses or
     * resumes it, while any other row starts preparing its own URL.
     */
    private fun startPlay(position: Int) {
        list.getOrNull(position)?.let {
            if ((it.id ?: 0) > 0) {
                if (playedPosition == position) {
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        setPlayPositionIcon(ICON_PLAY)
                    } else {
                        mediaPlayer.start()
                        setPlayPositionIcon(ICON_STOP)

                    }
                } else {
                    val url = getAuditionUrl(it)
                    if (url.isNotEmpty()) playAuditionUrl(url, position)
                }
            }
        }
    }

    /**
     * Redraws a recycled holder from the shared state. The owning row shows the spinner while in
     * BUFFER, otherwise ICON_PLAY when stopped or ICON_STOP when playing. Every other row is reset
     * to a plain play icon.
     */
    private fun updatePlayStatus(holder: VoiceViewHolder) {
        if (playedPosition == holder.bindingAdapterPosition) {
            holder.ivPlay.visibility = if (playStatus != BUFFER) View.VISIBLE else View.GONE
            holder.ivLoading.visibility = if (playStatus == BUFFER) View.VISIBLE else View.GONE
            if (holder.ivPlay.visibility == View.VISIBLE) {
                val icon = if (playStatus == STOP) ICON_PLAY else ICON_STOP
                holder.ivPlay.setResourceToView(icon)
            }
            if (holder.ivLoading.visibility == View.VISIBLE && holder.ivLoading.animation == null) {
                holder.ivLoading.startAnimation(loadingAnim)
            }
        } else {
            holder.ivPlay.visibility = View.VISIBLE
            holder.ivPlay.setResourceToView(ICON_PLAY)
            holder.ivLoading.visibility = View.GONE
            holder.ivLoading.clearAnimation()
        }
    }

    override fun dispose() {
        super.dispose()
        // After release the player cannot be used again.
        mediaPlayer.release()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mediaPlayer.apply {
            setVolume(1.0f, 1.0f)
            setScreenOnWhilePlaying(true)
            // Playback starts only once asynchronous preparation finishes, and only then does the
            // row switch from the spinner to the stop icon.
            setOnPreparedListener {
                it.start()
                setPlayPositionIcon(ICON_STOP)
            }
            setOnCompletionListener {
                setPlayPositionIcon(ICON_PLAY)
            }
            // MEDIA_ERROR_IO gets a network toast. Returning true marks the error as handled, so
            // the completion listener is not also called.
            setOnErrorListener { mp, what, _ ->
                if (what == MediaPlayer.MEDIA_ERROR_IO) {
                    showToast(UiResourcesModule.string.play_error_and_check_network)
                }
                // The icon must be updated before playedPosition is cleared, because
                // setPlayPositionIcon looks up the row by that position.
                setPlayPositionIcon(ICON_PLAY)
                playedPosition = -1
                runCatching { mp.reset() }
                true
            }
            setOnBufferingUpdateListener { _, _ ->
            }
        }
    }

    fun stopPlay() {
        // As in the error listener, the icon is updated before the position is cleared.
        setPlayPositionIcon(ICON_PLAY)
        playedPosition = -1
        // stop and reset run on the main thread, like every other call on the player.
        runCatching {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
    }

    override fun bindData(holder: VoiceViewHolder, position: Int) {
        val data = currentList.getOrNull(position) ?: return
        // The language name is taken first from OmpResource, then replaced by the text before the
        // first "丨" of the resource's desc, so "English丨Female" becomes "English".
        var voiceLanguage: String? = null
        data.id?.let {
            voiceLanguage = OmpResource.getVoiceLanguageName(it)
        }

        try {
            // A null id throws here and is caught, which keeps the earlier value.
            val resource = OmpResource.get(data.id!!)
            resource?.desc?.let {
                voiceLanguage = it.split("丨")[0].trim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.tvDesc?.text = (voiceLanguage)
        holder.lyVoice.apply {
            val mly = this.layoutParams as ViewGroup.MarginLayoutParams
            // Only the very first row of a list that has no offset gets a 16 left margin.
            mly.leftMargin = if (offsetPosition == 0 && position == 0) getDp(16) else 0
            this.layoutParams = mly
        }
        updatePlayStatus(holder)
        super.bindData(holder, position)
    }

    override fun handleEvent(holder: VoiceViewHolder, position: Int) {
        holder.lyVoice.setOnClickListener {
            // A click during loading cancels the preparation. Otherwise startPlay toggles or
            // switches clips, and the row is reported as selected either way.
            if (holder.ivLoading.visibility == View.VISIBLE) {
                stopPlay()
            } else {
                startPlay(holder.bindingAdapterPosition)
            }

            currentList.getOrNull(position)?.let { resource ->
                onResourceSelected(holder.bindingAdapterPosition, resource)
            }
        }
    }

    private fun findVoiceViewHolder(position: Int): VoiceViewHolder? {
        val holder = recyclerView?.findViewHolderForAdapterPosition(position + offsetPosition)
        return if (holder is VoiceViewHolder) {
            holder
        } else null
    }

    override val needPackFetch: Boolean
        get() = false

    companion object {
        private const val STOP = 0
        private const val PLAY = 1
        private const val BUFFER = 2
        private val ICON_PLAY = UiResourcesModule.drawable.ic24_edit_play
        private val ICON_STOP = UiResourcesModule.drawable.ic24_edit_stop
    }
}
