/*
 * Reads a Material and an optional local path from the arguments, then wires the player's listener
 * to the loading view, play button, times and seek bar. In the view's lifecycle scope it resolves
 * the file, downloading it when no local path is given, and starts looped playback. The player
 * pauses with the fragment and is released with its view.
 */
package com.belrofen.video.module.edit.ui.material

import android.net.Uri
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.edit.databinding.FragmentVodoePreviewBinding
import com.xiaocydx.sample.launchSafely
import java.io.File

/**
 * Plays the video material of the preview screen (its local copy, downloaded from the cloud when
 * missing) with play/pause, a seek bar, the times and the material's mute switch.
 */
class VideoPreviewFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentVodoePreviewBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Formats milliseconds as minutes:seconds with two digits each and clamps negatives to 0; e.g.
     * 75500 ms gives "01:15". Minutes do not wrap at an hour.
     */
    private fun formatTime(ms: Long): String {
        val s = (ms / 1000).coerceAtLeast(0)
        return "%02d:%02d".format(s / 60, s % 60)
    }

    override fun initView() {
        super.initView()
        // Without a Material argument, nothing is wired and nothing plays.
        val material = arguments?.getParcelable<Material>("ARG_ENTRY") ?: return
        binding.tvCrop.isVisible = false
        // Checked means sound on, because the listener mutes the player whenever the switch is
        // unchecked. The switch starts checked only when material.volume is false.
        binding.tvVolume.isChecked = !material.volume
        binding.tvVolume.setOnCheckedChangeListener { _, checked -> binding.player.setDeviceMute(!checked) }
        binding.player.setLooper(true)
        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPrepared() {
                binding.lvLoading.hide()
                binding.tvDuration.text = formatTime(binding.player.duration)
            }

            override fun onPlay() {
                binding.ivPlay.isVisible = false
            }

            override fun onPause() {
                binding.ivPlay.isVisible = true
            }

            override fun onProgressChange(position: Long, duration: Long) {
                binding.tvCurrent.text = formatTime(position)
                // Maps the position onto the bar's range; e.g. 3000 of 12000 ms with max 100 gives
                // 25. The update is skipped while duration is 0 to avoid dividing by zero.
                if (duration > 0) binding.progress.progress = (position * binding.progress.max / duration).toInt()
            }
        })
        binding.ivPlay.setOnClickListener { binding.player.play() }
        binding.player.setOnClickListener { if (binding.player.isPlaying) binding.player.pause() else binding.player.play() }
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so progress set by playback does not turn into seeks. E.g.
                // progress 50 of 100 on a 12000 ms video seeks to 6000.
                if (fromUser) binding.player.seekTo(binding.player.duration * progress / seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        val localPath = arguments?.getString("ARG_PATH")
        viewLifecycleOwner.lifecycleScope.launchSafely {
            binding.lvLoading.show()
            val path = if (localPath.isNullOrEmpty()) CloudHelper.download(material.url).filePath else localPath
            binding.player.setUri(Uri.fromFile(File(path)))
            // The switch's first state was set before its listener was attached, so the mute is
            // applied to the player here, before playback starts.
            binding.player.setDeviceMute(!binding.tvVolume.isChecked)
            binding.player.prepare()
            binding.player.play()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onDestroyView() {
        binding.player.release()
        super.onDestroyView()
    }
}
