/*
 * Lists voice resources, each row showing a title, description, paid badge, selection border and
 * circular thumbnail, and lets one row's audition clip be previewed at a time through a single
 * shared MediaPlayer. A tap on a row's play icon goes to playResource, which either stops the
 * current clip or resets the player and prepares the new url asynchronously; the prepared and
 * completion listeners then move the state on. playedPosition and currentPlayState together drive
 * updatePlayPositionIcon, which redraws the play, stop or loading indicator of a row. release ends
 * the player, so no playback can follow it.
 */
package com.belrofen.video.module.common.adapter

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.widget.NormalLoadingView

class VoiceSelectAdapter : BaseSingleAdapter<ResourceNode, BaseViewHolder>(R.layout.item_dub, ArrayList()) {

    private var onVoiceSelectListener: VoiceSelectListener? = null
    private val mediaPlayer = MediaPlayer()

    /**
     * Absolute adapter position of the row whose clip was last started; -1 means none, which
     * matches no row, so every row shows the play icon.
     */
    private var playedPosition: Int = -1
    /**
     * Holds STOP, PLAY or BUFFER; only the row at playedPosition shows it in its icon.
     */
    private var currentPlayState: Int = STOP

    /** The list's last scroll state (RecyclerView.SCROLL_STATE_*), as the list reports it. */
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        /**
         * The JvmName keeps the generated setter from clashing on the JVM with setScrollState,
         * which has the same Int signature.
         */
        @JvmName("scrollStateValue") set

    fun setScrollState(state: Int) {
        scrollState = state
    }

    init {
        mediaPlayer.setOnPreparedListener {
            // Prepared events are ignored unless still buffering, so a clip stopped through stop()
            // while it was preparing does not start afterwards.
            if (currentPlayState != BUFFER) return@setOnPreparedListener
            it.start()
            currentPlayState = PLAY
            updatePlayPositionIcon(currentViewHolder)
        }
        mediaPlayer.setOnCompletionListener {
            currentPlayState = STOP
            updatePlayPositionIcon(currentViewHolder)
        }
    }

    private fun playAuditionUrl(playPosition: Int, bindingAdapterPosition: Int, holder: BaseViewHolder?) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // The player must be back in its idle state before setDataSource, and setDataSource must
        // come before prepareAsync.
        mediaPlayer.reset()
        currentPlayState = STOP
        // The holder was looked up with the old playedPosition, so this redraws the previous row
        // as stopped before the position moves.
        updatePlayPositionIcon(holder)
        playedPosition = playPosition
        val item = data[bindingAdapterPosition]
        // An empty audition url falls back to the one in the extension's audio info
        val url = item.audition_music?.ifEmpty {
            item.extension?.audio_info?.audition_music
        }
        if (url.isNullOrEmpty()) return
        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync()
        currentPlayState = BUFFER
        // currentViewHolder now resolves with the new playedPosition, so the tapped row shows
        // loading.
        updatePlayPositionIcon(currentViewHolder)
    }

    private fun playResource(playPosition: Int, bindingAdapterPosition: Int) {
        val holder = currentViewHolder
        // A second tap on the playing row stops it; a tap on a row that is still buffering
        // restarts its preparation.
        if (playPosition == playedPosition && currentPlayState == PLAY) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            currentPlayState = STOP
            updatePlayPositionIcon(holder)
        } else {
            playAuditionUrl(playPosition, bindingAdapterPosition, holder)
        }
    }

    private fun updatePlayPositionIcon(holder: BaseViewHolder?) {
        recyclerViewOrNull ?: return
        if (holder == null) return
        val vwPlay = holder.getView<ImageView>(R.id.ivPlay)
        val vwLoading = holder.getView<NormalLoadingView>(R.id.loadingView)
        // Any row other than the played one shows the play icon, so a recycled view cannot keep
        // another row's stop or loading state.
        if (holder.absoluteAdapterPosition != playedPosition) {
            vwLoading.hide()
            vwPlay.visibility = View.VISIBLE
            ImageViewHelper.setResourceToView(vwPlay, com.belrofen.video.module.res.R.drawable.ic28_dub_play)
        } else {
            when (currentPlayState) {
                PLAY -> {
                    vwLoading.hide()
                    vwPlay.visibility = View.VISIBLE
                    ImageViewHelper.setResourceToView(vwPlay, com.belrofen.video.module.res.R.drawable.ic28_dub_stop)
                }
                STOP -> {
                    vwLoading.hide()
                    vwPlay.visibility = View.VISIBLE
                    ImageViewHelper.setResourceToView(vwPlay, com.belrofen.video.module.res.R.drawable.ic28_dub_play)
                }
                BUFFER -> {
                    vwPlay.visibility = View.INVISIBLE
                    vwLoading.show()
                }
            }
        }
    }

    fun stop() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        currentPlayState = STOP
        updatePlayPositionIcon(currentViewHolder)
    }

    /** Frees the player for good; the screen holding this adapter calls it when destroyed. */
    fun release() {
        mediaPlayer.release()
    }

    fun updateItemSelectChanged() {
        // Only visible rows are refreshed, for example first 3 and last 7 notify 5 rows from 3;
        // without a LinearLayoutManager nothing happens.
        val rv = recyclerViewOrNull ?: return
        val adapter = rv.adapter ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (firstPos != -1 && lastPos != -1) {
            adapter.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ResourceNode) {
        holder.getView<TextView>(R.id.tvTitle).text = item.title
        holder.getView<TextView>(R.id.tvDesc).text = item.description
        val vwVip = holder.getView<View>(R.id.ivVip)
        vwVip.visibility =
            if (item.sale_mode == SaleMode.FREE.value) View.GONE else View.VISIBLE
        val border = holder.getView<View>(R.id.vwBorder)
        border.visibility =
            if (onVoiceSelectListener?.isSelected(item) == true) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.ivPlay).setOnClickListener {
            // Errors from the player, such as from setDataSource, are printed so the listener
            // below is still told of the click.
            try {
                playResource(holder.absoluteAdapterPosition, holder.bindingAdapterPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Positions are read at click time rather than bind time, since rows can move after
            // binding.
            onVoiceSelectListener?.onPlayClicked(holder.bindingAdapterPosition)
        }
        holder.getView<View>(R.id.viewHot).setOnClickListener {
            onVoiceSelectListener?.onItemClicked(holder.bindingAdapterPosition)
        }
        Glide.with(context)
            .load(item.thumbUrl())
            .optionalTransform(MultiTransformation(CircleCrop()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(com.belrofen.video.module.res.R.drawable.bg_avatar_loading)
            .error(com.belrofen.video.module.res.R.drawable.bg_avatar_loading_error)
            .into(holder.getView<ImageView>(R.id.ivThumb))
        // The icon is set on every bind because views are reused across rows.
        updatePlayPositionIcon(holder)
    }

    /**
     * Null when nothing has been played or the played row has no bound holder, in which case icon
     * updates are skipped.
     */
    private val currentViewHolder: BaseViewHolder?
        get() = getViewHolder(playedPosition)

    fun setOnSelectedListener(listener: VoiceSelectListener) {
        this.onVoiceSelectListener = listener
    }

    companion object {
        private const val STOP = 0
        private const val PLAY = 1
        private const val BUFFER = 2
    }

}
