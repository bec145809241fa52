/*
 * Shows one video material in a preview row: its title, its rename and delete buttons, a play
 * control and a seek bar tied to the player. bindUI stores the item and attaches all listeners, so
 * it must run before play or updateName, which both read that stored item. The player listener
 * switches the loading, play-icon and mask views to match the player state. The player listener
 * and the seek bar listener share the isSeek flag, so player ticks do not move the thumb while the
 * user drags it. The seek bar's max is set from the player duration once the player reports it is
 * prepared.
 */
package com.belrofen.video.module.personal.contentlib

import android.annotation.SuppressLint
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.personal.databinding.ItemMaterialLibVideoPreviewBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo
import com.ws.libs.utils.ClickUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

class MaterialLibVideoPreviewHolder(private val binding: ItemMaterialLibVideoPreviewBinding) :
    BaseMaterialLibPreViewHolder(binding.root, binding.player) {
    /**
     * Null until the first bind; while it is null, play returns at once and updateName shows an
     * empty title.
     */
    private var cloudMaterialInfo: CloudMaterialInfo? = null
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while it is set, the time
     * labels follow the drag and player progress updates leave the seek bar alone.
     */
    var isSeek = false

    @SuppressLint("SimpleDateFormat")
    private fun transMMtoNormal(time: Long): String {
        // Show hours only for durations of at least one hour (in milliseconds)
        val format =
            if (time >= 3600000L) {
                SimpleDateFormat("HH:mm:ss")
            } else {
                SimpleDateFormat("mm:ss")
            }
        // The value is a duration, so it must not be shifted by the device time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Formats the millisecond count as a clock time at the epoch; for example, 3,725,000 gives
        // 01:02:05 and 65,000 gives 01:05.
        return format.format(time)
    }

    override fun bindUI(
        item: CloudMaterialInfo,
        onDeleteItemClick: (CloudMaterialInfo) -> Unit,
        onRenameItemClick: (CloudMaterialInfo) -> Unit,
    ) {
        cloudMaterialInfo = item
        // Listeners are replaced on every bind, so a recycled holder's buttons act on the newly
        // bound item.
        binding.btnRename.setOnClickListener {
            onRenameItemClick.invoke(item)
        }
        binding.btnDelete.setOnClickListener {
            onDeleteItemClick.invoke(item)
        }
        binding.tvTitle.text = item.name
        binding.player.setLooper(true)
        binding.player.setPlayListener(object : IPlayListener {
            override fun onBuffing() {
                binding.lvLoading.isVisible = true
                binding.ivPlay.isVisible = false
                binding.videoMask.isVisible = false
                binding.sbProgress.isEnabled = true
            }

            override fun onPause() {
                binding.lvLoading.isVisible = false
                binding.ivPlay.isVisible = true
                binding.videoMask.isVisible = true
                binding.sbProgress.isEnabled = true
            }

            override fun onPlay() {
                binding.lvLoading.isVisible = false
                binding.ivPlay.isVisible = false
                binding.videoMask.isVisible = false
                binding.sbProgress.isEnabled = true
            }

            override fun onProgressChange(play: Long, duration: Long) {
                // Skipped during a drag so the thumb stays under the finger; play uses the same
                // units as the max set in onPrepared.
                if (!isSeek) {
                    binding.sbProgress.progress = play.toInt()
                }
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onStop() {
                binding.lvLoading.isVisible = false
                binding.ivPlay.isVisible = true
                binding.videoMask.isVisible = true
                binding.sbProgress.isEnabled = true
            }

            override fun onPlayerError(error: PlayerException) {
                showToast(com.belrofen.video.module.res.R.string.project_video_load_failure)
            }

            override fun onPrepared() {
                // Because the seek bar uses the player's duration units, its progress can go
                // straight to seekTo and to transMMtoNormal.
                binding.sbProgress.max = binding.player.duration.toInt()
            }
        })
        binding.ivPlay.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            play()
        }
        binding.player.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            when {
                // Taps are ignored while loading shows; otherwise a tap toggles between pause and
                // play.
                binding.lvLoading.isVisible -> Unit
                binding.player.isPlaying -> pause()
                else -> play()
            }
        }
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic updates from onProgressChange arrive with fromUser false, so only
                // the user's drag rewrites the labels.
                if (isSeek && fromUser) {
                    binding.tvPlayedProgress.text = transMMtoNormal(seekBar.progress.toLong())
                    binding.tvTotalProgress.text =
                        transMMtoNormal(binding.player.duration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.tvPlayedProgress.text =
                    transMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text =
                    transMMtoNormal(binding.player.duration)
                binding.sbProgress.progressDrawable =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.belrofen.video.module.common.R.drawable.shape_seekbar_drag
                    )
                binding.tvTitle.isVisible = false
                // Set before the thumb moves, because onProgressChanged and onProgressChange both
                // check it.
                isSeek = true
                binding.llProgress.isVisible = isSeek
                binding.player.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks to the thumb's final position and then plays, even if the video was paused
                // before the drag.
                binding.player.seekTo(binding.sbProgress.progress.toLong())
                binding.player.play()
                binding.tvPlayedProgress.text =
                    transMMtoNormal(binding.player.currentPosition)
                binding.tvTotalProgress.text =
                    transMMtoNormal(binding.player.duration)
                binding.sbProgress.progressDrawable =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.belrofen.video.module.common.R.drawable.shape_seekbar_normal
                    )
                binding.tvTitle.isVisible = true
                // Clearing the flag lets onProgressChange drive the thumb again and hides the time
                // labels.
                isSeek = false
                binding.llProgress.isVisible = isSeek
            }
        })
    }

    override fun play() {
        val playUrl = cloudMaterialInfo?.videoUrl.orEmpty()
        if (playUrl.isEmpty()) return
        val isPlaying = binding.player.isPlaying
        if (isPlaying) return
        // A positive duration is taken to mean the source is already loaded; otherwise the URL is
        // set and prepared first.
        if (binding.player.duration > 0) {
            // A finished clip is rewound first; for example, a position of 30,000 with a duration
            // of 30,000 seeks to 0 before playing.
            if (binding.player.currentPosition >= binding.player.duration) {
                binding.player.seekTo(0)
            }
            binding.player.play()
        } else {
            binding.player.setUrl(playUrl)
            binding.player.prepare()
            binding.player.play()
        }
    }

    override fun updateName() {
        // Rereads the name from the stored item, so it shows whatever that object holds now.
        binding.tvTitle.text = cloudMaterialInfo?.name.orEmpty()
    }
}
