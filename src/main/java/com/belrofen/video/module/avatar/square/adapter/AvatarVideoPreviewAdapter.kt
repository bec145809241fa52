/*
 * Plays a list of video previews in a RecyclerView, with one player inside each item holder.
 * Whichever holder last attached to the window becomes curHolder and starts playing, and the
 * previous one is paused first. Binding links each player's callbacks to the loader, play icon,
 * mask and seekbar, handles taps and seekbar drags, and calls loadMore when the last item is
 * bound. All items share isSeek and curRetryCnt. Every created holder is kept in holders, reset
 * when its view detaches from the window, and reset and released when the adapter leaves the
 * RecyclerView.
 */
package com.belrofen.video.module.avatar.square.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * buttonText labels each item's create button, listener receives the tapped item's id, and
 * loadMore is invoked from binding of the last position.
 */
class AvatarVideoPreviewAdapter(
    private val context: Context,
    private val buttonText: String,
    private val listener: AvatarVideoPreviewItemActionListener,
    private val loadMore: () -> Unit,
) : ListAdapter<ResourceNode, AvatarVideoPreviewItemHolder>() {

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so that playback progress
     * does not overwrite the thumb while the user drags it.
     */
    var isSeek = false
    /**
     * One counter for every item's error handler, compared with MAX_RETRY_CNT, so retries on one
     * video count toward the same limit as the others.
     */
    private var curRetryCnt = 0
    /**
     * Target of pausePlay and resumePlay; cleared when the adapter detaches from the RecyclerView.
     */
    private var curHolder: AvatarVideoPreviewItemHolder? = null
    /**
     * Holds holders that are not attached to the window too, so onDetachedFromRecyclerView can
     * reach every player.
     */
    private val holders = mutableSetOf<AvatarVideoPreviewItemHolder>()

    /**
     * Pauses only when the position lies strictly between 0 and duration, e.g. with a 10000 ms
     * clip, positions 0 and 10000 leave the player alone.
     */
    private fun pause(holder: AvatarVideoPreviewItemHolder) {
        holder.player.apply {
            if (duration > 0L && currentPosition < duration && currentPosition > 0L) {
                pause()
            }
        }
    }

    /**
     * A positive duration is taken to mean the source is loaded, so it resumes and rewinds to 0
     * once the end is reached, e.g. position 10000 of 10000; otherwise it loads the URL first.
     */
    private fun play(holder: AvatarVideoPreviewItemHolder, url: String) {
        if (url.isEmpty()) return
        holder.player.apply {
            if (duration > 0L) {
                if (currentPosition >= duration) {
                    seekTo(0)
                }
                play()
            } else {
                setUrl(url)
                prepare()
                play()
            }
        }
    }

    /**
     * Unlike play, this always reloads the URL, which the error retry needs after a failed load.
     */
    private fun preparePlay(holder: AvatarVideoPreviewItemHolder, url: String) {
        if (url.isEmpty()) return
        holder.player.apply {
            setUrl(url)
            prepare()
            play()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps at most 3 spare holders of the ITEM type in the pool, each of which still carries
        // its player.
        recyclerView.recycledViewPool.setMaxRecycledViews(
            AvatarVideoViewHolder.ITEM, 3
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Every player created by this adapter is released here.
        holders.forEach { h ->
            h.player.apply {
                reset()
                release()
            }
        }
        holders.clear()
        curHolder = null
    }

    fun pausePlay() {
        curHolder?.player?.pause()
    }

    fun resumePlay() {
        curHolder?.player?.play()
    }

    /**
     * At or above 3,600,000 ms the hour field is shown, e.g. 3,725,000 ms gives "01:02:05" while
     * 65,000 ms gives "01:05".
     */
    fun transMMtoNormal(ms: Long): String? {
        val formatter = if (ms >= 3600 * 1000) {
            SimpleDateFormat("HH:mm:ss")
        } else SimpleDateFormat("mm:ss")
        // The value is a duration, so it must not be shifted by the device time zone
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(ms)
    }

    override fun onBindViewHolder(holder: AvatarVideoPreviewItemHolder, position: Int) {
        // Runs every time the last position binds, e.g. position 9 of 10 items, including rebinds
        // of that same position.
        if (currentList.size - 1 == position && currentList.size > 0) {
            loadMore()
        }
        // Reads the item through the holder's current adapter position; if none matches, no text
        // or listeners are set for this bind.
        val item = currentList.getOrNull(holder.absoluteAdapterPosition) ?: return
        val title = item.title ?: ""
        val description = item.description ?: ""
        holder.tvDesc.isVisible = description.isNotEmpty()
        holder.tvDesc.text = description
        holder.tvTitle.isVisible = title.isNotEmpty()
        holder.tvTitle.text = title
        holder.logoGroup.isVisible = true
        // The listener is replaced on every bind, so callbacks always act on this holder's views
        // and the item captured here.
        holder.player.setPlayListener(object : IPlayListener {
            override fun onBuffing() {
                holder.lvLoading.visibility = View.VISIBLE
                holder.ivPlay.visibility = View.GONE
                // Any of these player callbacks enables the seekbar, which the holder disables at
                // creation.
                holder.seekbar.isEnabled = true
                holder.videoMask.visibility = View.GONE
            }

            override fun onPause() {
                holder.lvLoading.visibility = View.GONE
                holder.ivPlay.visibility = View.VISIBLE
                holder.seekbar.isEnabled = true
                holder.videoMask.visibility = View.VISIBLE
            }
            override fun onVolumeChanged(value: Float) {
            }
            override fun onPlay() {
                holder.lvLoading.visibility = View.GONE
                holder.ivPlay.visibility = View.GONE
                holder.seekbar.isEnabled = true
                holder.videoMask.visibility = View.GONE
            }
            override fun onPlayerError(exception: PlayerException) {
                // Retry loading after a short delay until the retry limit is reached
                if (curRetryCnt < MAX_RETRY_CNT) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // After the 1 s delay the holder may show another item, and then the retry
                        // is dropped.
                        if (currentList.getOrNull(holder.absoluteAdapterPosition) != item) return@postDelayed
                        preparePlay(holder, item.preview_url ?: "")
                        // The count rises only when a retry actually runs, so with MAX_RETRY_CNT 2
                        // the third error shows the toast.
                        curRetryCnt++
                    }, 1000)
                } else {
                    showToast(com.belrofen.video.module.res.R.string.project_video_load_failure)
                }
            }

            override fun onProgressChange(current: Long, total: Long) {
                if (!isSeek) {
                    // Progress is in milliseconds, matching the seekbar max set to the duration in
                    // onPrepared.
                    holder.seekbar.progress = current.toInt()
                }
            }

            override fun onStop() {
                holder.lvLoading.visibility = View.GONE
                holder.ivPlay.visibility = View.VISIBLE
                holder.seekbar.isEnabled = true
                holder.videoMask.visibility = View.VISIBLE
            }

            override fun onPrepared() {
                // Makes seekbar units milliseconds, so a drag's progress can go straight to
                // seekTo.
                holder.seekbar.max = holder.player.duration.toInt()
            }
        })
        holder.ivPlay.setOnClickListener {
            // Fast repeated taps are ignored; only the else branch acts.
            if (ClickUtils.isFastClick()) {
            } else
                play(holder, item.preview_url ?: "")
        }
        holder.tvCreateVideo.corners()
        holder.tvCreateVideo.text = buttonText
        holder.tvCreateVideo.setOnClickListener {
            if (ClickUtils.isFastClick()) {
            } else {
                pausePlay()
                // An item with no id is reported as 0.
                listener.onItemClicked(item.id ?: 0)
            }
        }
        holder.player.setOnClickListener {
            if (ClickUtils.isFastClick()) {
            } else {
                // Taps during buffering do nothing, so play or pause does not race a load in
                // progress.
                if (holder.lvLoading.isVisible) return@setOnClickListener
                if (holder.player.isPlaying) {
                    pause(holder)
                } else {
                    play(holder, item.preview_url ?: "")
                }
            }
        }


        holder.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags refresh the time labels, and programmatic updates from
                // onProgressChange are skipped.
                if (isSeek && fromUser) {
                    holder.tvPlayedProgress.text = transMMtoNormal(seekBar.progress.toLong())
                    holder.tvTotalProgress.text = transMMtoNormal(holder.player.duration)
                }
            }

            // Switches to drag visuals, hides the text overlays, and pauses, with isSeek set so
            // progress callbacks stop moving the thumb.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                holder.tvPlayedProgress.text = transMMtoNormal(holder.player.currentPosition)
                holder.tvTotalProgress.text = transMMtoNormal(holder.player.duration)
                holder.seekbar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.shape_seekbar_drag)
                holder.llAvatarTip.visibility = View.GONE
                holder.tvDesc.visibility = View.GONE
                holder.tvTitle.visibility = View.GONE
                holder.logoGroup.visibility = View.GONE
                isSeek = true
                holder.llProgress.isVisible = isSeek
                holder.player.pause()
            }

            // Seeks to the dropped position in ms, resumes, and restores the overlays from the
            // title and description captured at bind.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = holder.seekbar.progress
                holder.player.seekTo(progress.toLong())
                holder.player.play()
                holder.tvPlayedProgress.text = transMMtoNormal(holder.player.currentPosition)
                holder.tvTotalProgress.text = transMMtoNormal(holder.player.duration)
                holder.seekbar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.shape_seekbar_normal)
                holder.llAvatarTip.visibility = View.VISIBLE
                holder.tvDesc.isVisible = description.isNotEmpty()
                holder.tvTitle.isVisible = title.isNotEmpty()
                holder.logoGroup.isVisible = true
                isSeek = false
                holder.llProgress.isVisible = isSeek
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AvatarVideoPreviewItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.belrofen.video.module.avatar.square.R.layout.avatar_video_preview_item, parent, false)
        // Every holder is recorded so its player can be released later.
        return AvatarVideoPreviewItemHolder(view).also { holders.add(it) }
    }

    override fun onViewAttachedToWindow(holder: AvatarVideoPreviewItemHolder) {
        super.onViewAttachedToWindow(holder)
        // The previous current player is paused before the switch, so only one preview plays at a
        // time.
        curHolder?.player?.pause()
        curHolder = holder
        // curHolder is already updated even when no item matches, in which case nothing starts.
        val item = currentList.getOrNull(holder.absoluteAdapterPosition) ?: return
        holder.player.apply {
            // Reset and looping are applied before play, which then loads the URL when the player
            // reports no duration.
            reset()
            setLooper(true)
            play(holder, item.preview_url ?: "")
        }
    }

    override fun onViewDetachedFromWindow(holder: AvatarVideoPreviewItemHolder) {
        super.onViewDetachedFromWindow(holder)
        // Each detached holder is reset; release happens for every holder when the adapter
        // leaves the RecyclerView.
        holder.player.reset()
    }

    companion object{
        /**
         * Number of delayed reload attempts allowed before the load failure toast.
         */
        private const val MAX_RETRY_CNT = 2
    }
}
