/*
 * Binds each ResourceNode into a page with a video player, a seek bar, title and description texts
 * and a pull-to-refresh layout. convert connects each player's events to a mask, a loading view
 * and the seek bar. Dragging the seek bar hides the captions and shows time labels that
 * transfMMtoNormal formats. Every bound player is kept in playerList until clearAll stops and
 * releases them all. Refresh gestures are passed to callback together with that item's layout.
 */
package com.belrofen.video.module.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belrofen.video.module.common.adapter.BaseSingleAdapter
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.player.PlayerBox
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.common.widget.LoadingView
import com.belrofen.video.module.home.R
import com.ws.libs.utils.corners
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The same list instance backs both the public property and the base adapter's data.
 */
class TemplateAdapter(var list: MutableList<ResourceNode> = mutableListOf()) :
    BaseSingleAdapter<ResourceNode, BaseViewHolder>(R.layout.item_templete_details, list),
    DraggableModule {

    /**
     * Receives the refreshed item's SmartRefreshLayout on each pull-to-refresh; when null, the
     * gesture triggers nothing here.
     */
    var callback: ((SmartRefreshLayout) -> Unit)? = null

    /**
     * Updated after every tap on a player: true when that tap paused playback and showed the play
     * icon.
     */
    var isStartBtnShow: Boolean = false

    /**
     * Collects every PlayerBox passed through convert, in bind order, so clearAll can stop and
     * release them.
     */
    private var playerList: MutableList<PlayerBox> = ArrayList()

    /** The pager's last scroll state (RecyclerView.SCROLL_STATE_*), as the pager reports it. */
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        /**
         * Renaming the generated setter on the JVM avoids a signature clash with the explicit
         * setScrollState(Int) below.
         */
        @JvmName("scrollStateValue") set

    fun setScrollState(state: Int) {
        scrollState = state
    }

    /**
     * Each player is stopped before it is released; the list is then emptied, so a repeated call
     * finds nothing to do.
     */
    fun clearAll() {
        playerList.forEach { player ->
            player.stop()
            player.release()
        }

        playerList.clear()
    }

    /**
     * Milliseconds under one hour give mm:ss and longer values give HH:mm:ss, e.g. 75000 gives
     * "01:15" and 3723000 gives "01:02:03".
     */
    fun transfMMtoNormal(mss: Long): String? {
        val format = if (mss >= 3600000L) {
            SimpleDateFormat("HH:mm:ss")
        } else {
            SimpleDateFormat("mm:ss")
        }
        // The value is a duration, so it must not be shifted by the device's time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        // SimpleDateFormat accepts the Long as a Number and reads it as milliseconds since the
        // epoch.
        return format.format(mss)
    }

    override fun convert(holder: BaseViewHolder, node: ResourceNode) {
        val progressBar = holder.getView<SeekBar>(R.id.sbProgress)
        val tvDesc = holder.getView<TextView>(R.id.tvTempleteDesc)
        val llAvatarTip = holder.getView<LinearLayout>(R.id.llAvatarTip)
        val tvName = holder.getView<TextView>(R.id.tvTempleteName)
        val llProgress = holder.getView<LinearLayout>(R.id.llProgress)
        val gifLoading = holder.getView<LoadingView>(R.id.gifLoading)
        val imgPlayer = holder.getView<ImageView>(R.id.imgPlayer)
        val flMaskVideo = holder.getView<FrameLayout>(R.id.videoMask)
        val videoPlayer = holder.getView<PlayerBox>(R.id.playerTemplete)

        holder.getView<View>(R.id.llCreateVideo).corners()

        val logoGroup = holder.getView<View>(R.id.logoGroup)
        logoGroup.visibility = View.VISIBLE
        // Only an empty title hides the name; a null title falls to the else branch and stays
        // visible.
        if (node.title?.isEmpty() == true) {
            tvName.visibility = View.GONE
        } else {
            tvName.visibility = View.VISIBLE
            tvName.text = node.title
        }

        if (node.description?.isEmpty() == true) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = node.description
        }
        // Progress is reset because the holder may have shown another item before.
        progressBar.progress = 0
        playerList.add(videoPlayer)
        // The suffix check ignores case, so "city_HORIZONTAL" matches; a null slug counts as
        // vertical.
        val isHorizontal = node.slug?.lowercase()?.endsWith("_horizontal") == true
        // Horizontal templates use a different scale mode than vertical ones
        videoPlayer.scaleType = if (isHorizontal) 1 else 4
        videoPlayer.setPlayListener(object : SimpleListener() {

            override fun onStop() {
                flMaskVideo.visibility = View.VISIBLE
            }

            // Setting max to the duration in milliseconds lets the positions from onProgressChange
            // be used as progress values directly.
            override fun onPrepared() {
                progressBar.isEnabled = true
                progressBar.max = videoPlayer.duration.toInt()
                gifLoading.hide()
            }

            override fun onPlay() {
                flMaskVideo.visibility = View.GONE
            }

            override fun onPause() {
                flMaskVideo.visibility = View.VISIBLE
            }

            override fun onBuffing() {
                flMaskVideo.visibility = View.GONE
            }

            override fun onProgressChange(position: Long, duration: Long) {
                progressBar.progress = position.toInt()
            }

            // Disabling the bar stops seeking on a player that failed.
            override fun onPlayerError(error: PlayerException) {
                progressBar.isEnabled = false
                gifLoading.hide()
                showToast(com.belrofen.video.module.res.R.string.string_video_play_error)
            }
        })
        // Tapping toggles playback, and the play icon is shown only while paused.
        videoPlayer.setOnClickListener {
            if (videoPlayer.isPlaying) {
                videoPlayer.pause()
                imgPlayer.visibility = View.VISIBLE
            } else {
                videoPlayer.play()
                imgPlayer.visibility = View.GONE
            }
            isStartBtnShow = imgPlayer.visibility == View.VISIBLE
        }

        val flMask = holder.getView<View>(R.id.flMask)
        // The extra mask is shown only for vertical templates.
        flMask.visibility = if (isHorizontal) View.GONE else View.VISIBLE
        val tvPlayedProgress = holder.getView<TextView>(R.id.tvPlayedProgress)
        val tvTotalProgress = holder.getView<TextView>(R.id.tvTotalProgress)
        // This flag belongs to this bind and is shared by the seek bar callbacks below.
        var isTouching = false
        // The bar stays disabled until onPrepared enables it.
        progressBar.isEnabled = false
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var isTvDescShow = false
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Progress set from onProgressChange also reaches this callback with fromUser
                // false, so only drags seek the player.
                if (fromUser) {
                    videoPlayer.seekTo(seekBar.progress.toLong())
                }
                // The time labels are refreshed only while a finger is on the bar.
                if (isTouching) {
                    tvPlayedProgress.text = transfMMtoNormal(videoPlayer.currentPosition)
                    tvTotalProgress.text = transfMMtoNormal(videoPlayer.duration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTouching = true
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(context, com.belrofen.video.module.common.R.drawable.shape_seekbar_drag)
                llProgress.visibility = View.VISIBLE
                tvPlayedProgress.text = transfMMtoNormal(videoPlayer.currentPosition)
                tvTotalProgress.text = transfMMtoNormal(videoPlayer.duration)

                // Whether the description was visible is saved here so that onStopTrackingTouch
                // can restore it. Name, avatar tip and logo are always shown again.
                isTvDescShow = tvDesc.visibility == View.VISIBLE
                tvName.visibility = View.GONE
                tvDesc.visibility = View.GONE
                llAvatarTip.visibility = View.GONE
                logoGroup.visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTouching = false
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(context, com.belrofen.video.module.common.R.drawable.shape_seekbar_normal)
                llProgress.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                tvDesc.visibility = if (isTvDescShow) View.VISIBLE else View.GONE
                llAvatarTip.visibility = View.VISIBLE
                logoGroup.visibility = View.VISIBLE
            }
        })

        val refreshLayout = holder.getView<SmartRefreshLayout>(R.id.refreshLayout)
        // Refresh is not finished here; the layout is handed to callback.
        refreshLayout.setOnRefreshListener {
            callback?.invoke(refreshLayout)
        }
    }
}
