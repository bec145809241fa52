/*
 * Lists voice resources as rows with a round thumbnail, title, short description and VIP badge,
 * and plays a row's preview audio through one MediaPlayer shared by all rows. Tapping a row
 * selects it and starts playback; tapping it again stops playback. Player callbacks update
 * playState and re-bind only that row with playPayload, which redraws its play, stop or loading
 * icon. The host activity's lifecycle stops playback on pause and releases the player on destroy,
 * and detaching from the RecyclerView also releases it.
 */
package com.belrofen.video.module.edit.ui.simple

import com.ws.libs.utils.getDpf
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import c8.ResourceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.databinding.VoiceListItemBinding
import com.belrofen.video.module.res.R
import h8.BaseBindingAdapter
import l7.applyTransform
import m8.notifyChanged
import o8.SelectionHolder

class VoiceAdapter : BaseBindingAdapter<ResourceNode, VoiceListItemBinding>() {
    /**
     * Applies only to the selected item; unselected rows always show the play icon.
     */
    private var playState = STATE_IDLE
    private var selectListener: ((ResourceNode) -> Unit)? = null
    /**
     * Delayed task that reveals the spinner; cancelled on each status redraw and on release so it
     * cannot act on a row after the state has moved on.
     */
    private var pendingLoadingRunnable: Runnable? = null
    /**
     * Marker compared by identity in onBindItemPayloads, so notifyChanged with it redraws only the
     * play status instead of the whole row.
     */
    private val playPayload = Any()

    private val selection = SelectionHolder<ResourceNode>(this)

    /**
     * Rotates about a pivot 12dp in from the view's top-left corner, one turn per second,
     * repeating without end; one instance is shared by every row.
     */
    private val loadingAnimation: RotateAnimation = RotateAnimation(
        0f, 359f,
        getDpf(12), getDpf(12)
    ).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        fillAfter = true
    }

    private val mediaPlayer = MediaPlayer()
    /**
     * Guards release, which can be reached from both ON_DESTROY and detach, and makes stopPlay a
     * no-op afterwards.
     */
    private var released = false


    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VoiceListItemBinding {
        return VoiceListItemBinding::inflate
    }

    override fun VoiceListItemBinding.onBindItem(
        item: ResourceNode,
        position: Int
    ) {
        // Clears any spinner left from a recycled row before the status is redrawn.
        ivLoading.clearAnimation()
        vwBorder.isVisible = selection.isSelected(item)
        ivVip.isVisible = ResourceStore.isVip(item.sale_mode)
        tvTitle.text = item.title

        // The description shows only the part before the first separator
        tvDesc.text = runCatching {
            ResourceStore.findById(item.id)?.description
                ?.split("丨")?.get(0)?.trim()
        }.getOrNull()?.takeIf { it.isNotEmpty() }
            ?: ResourceStore.getFallbackText(item.id)
        updatePlayStatus(this, item)
        Glide.with(root.context)
            .load(item.thumbUrl())
            .applyTransform(CircleCrop())
            .into(ivThumb)


        root.setOnClickListener {
            togglePlay(this, item)
        }
    }

    override fun VoiceListItemBinding.onBindItemPayloads(
        item: ResourceNode,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Other payloads are ignored here, so they leave the row unchanged.
        if (payloads.contains(playPayload)) {
            updatePlayStatus(this, item)
        }
    }

    fun release() {
        if (released) return
        released = true
        // Cancels the pending spinner before the player is released.
        hostGroup?.removeCallbacks(pendingLoadingRunnable)
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    private fun togglePlay(holder: VoiceListItemBinding, item: ResourceNode) {
        // Tapping the selected row while it is playing or loading stops it, and tapping it while
        // idle restarts it. Tapping another row starts that row's audio, selects it and notifies
        // the listener.
        if (item == selection.selected) {
            if (playState == STATE_PLAYING || playState == STATE_LOADING) {
                pauseIfPlaying(holder, item)
            } else {
                startPlay(item)
            }
        } else {
            startPlay(item)
            selection.select(item)
            selectListener?.invoke(item)
        }
    }

    private fun startPlay(item: ResourceNode) {
        // An empty path from both sources leaves the state idle without touching the data source.
        val audioPath = getAudioPath(item).takeIf(String::isNotEmpty)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        if (audioPath == null) {
            playState = STATE_IDLE
            return
        }
        try {
            playState = STATE_LOADING
            mediaPlayer.reset()
            mediaPlayer.setDataSource(getAudioPath(item))
            mediaPlayer.prepareAsync()
            // Redraws the row into the loading state while preparation runs in the background.
            notifyChanged(item, playPayload)
        } catch (e: Throwable) {
            playState = STATE_IDLE
            notifyChanged(item, playPayload)
        }
        // Each handler captures this item, so its redraw targets the row that started playing.
        mediaPlayer.setOnPreparedListener {
            playState = STATE_PLAYING
            mediaPlayer.start()
            notifyChanged(item, playPayload)
        }
        mediaPlayer.setOnCompletionListener {
            playState = STATE_IDLE
            notifyChanged(item, playPayload)
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            playState = STATE_IDLE
            notifyChanged(item, playPayload)
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
    }

    private fun stopPlay() {
        if (released) return
        playState = STATE_IDLE
        mediaPlayer.stop()
        selection.selected?.let {
            notifyChanged(it, playPayload)
        }
    }

    private fun pauseIfPlaying(holder: VoiceListItemBinding, item: ResourceNode) {
        hostGroup?.removeCallbacks(pendingLoadingRunnable)
        // Because && binds tighter than ||, a loading state stops playback even when this item is
        // not selected.
        if (selection.isSelected(item) && playState == STATE_PLAYING
            || playState == STATE_LOADING
        ) {
            playState = STATE_IDLE
            mediaPlayer.stop()
            updatePlayStatus(holder, item)
        }
    }

    private fun updatePlayStatus(holder: VoiceListItemBinding, item: ResourceNode) {
        // Cancels a spinner still pending from an earlier redraw.
        pendingLoadingRunnable?.let { hostGroup?.removeCallbacks(it) }
        if (!selection.isSelected(item)) {
            holder.ivPlay.isVisible = true
            holder.ivPlay.setImageResource(playIconRes)
            holder.ivLoading.isVisible = false
            holder.ivLoading.clearAnimation()
            return
        }
        when (playState) {
            STATE_LOADING -> {
                holder.ivPlay.isVisible = false
                // Show the loading spinner only if preparing takes longer than the delay
                pendingLoadingRunnable = Runnable {
                    if (playState == STATE_LOADING) {
                        holder.ivLoading.isVisible = true
                        holder.ivLoading.clearAnimation()
                        holder.ivLoading.startAnimation(loadingAnimation)
                    }
                    pendingLoadingRunnable = null
                }
                // Example: if preparation ends after 300 ms, the prepared callback sets PLAYING
                // and redraws the row, which cancels this task, so the spinner never appears.
                hostGroup?.postDelayed(pendingLoadingRunnable!!, 500)
            }

            STATE_PLAYING -> {
                holder.ivPlay.isVisible = true
                holder.ivPlay.setImageResource(stopIconRes)
                holder.ivLoading.isVisible = false
                holder.ivLoading.clearAnimation()
            }

            STATE_IDLE -> {
                holder.ivPlay.isVisible = true
                holder.ivPlay.setImageResource(playIconRes)
                holder.ivLoading.isVisible = false
                holder.ivLoading.clearAnimation()
            }
        }
    }

    /**
     * Prefers the top-level audition_music and falls back to the one in the extension's
     * audio_info.
     */
    private fun getAudioPath(item: ResourceNode): String {
        return item.audition_music.takeIf { it.isNotEmpty() }
            ?: item.extension.audio_info.audition_music
    }

    /**
     * Only marks the item as selected; it neither plays audio nor calls the select listener.
     */
    fun selectItem(item: ResourceNode) {
        selection.select(item)
    }

    fun setOnSelectListener(listener: ((ResourceNode) -> Unit)?) {
        selectListener = listener
    }

    /**
     * Pausing the host stops playback, and destroying it frees the player.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> stopPlay()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * Lifecycle handling is hooked up only when the RecyclerView's context is a BaseActivity.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.context as? BaseActivity)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.context as? BaseActivity)?.lifecycle?.removeObserver(lifecycleObserver)
        // Releases the player when the list drops this adapter; the released flag makes any later
        // call to release do nothing.
        release()
    }

    companion object {
        val playIconRes = R.drawable.ic24_edit_play
        val stopIconRes = R.drawable.ic24_edit_stop

        /**
         * Values for playState, which only the selected item uses.
         */
        private const val STATE_IDLE = 0
        private const val STATE_PLAYING = 1
        private const val STATE_LOADING = 2
    }
}
