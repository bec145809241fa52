/*
 * Lets the user record one voice sample, play it back with a seek bar and send it as a clone task.
 * `audioPath` and the lazily made `MediaPlayer` are the shared state. Each new sample goes through
 * `showAudio`, which releases the old player and resets the timeline. Playback and the ticker
 * redraw the progress every 200 ms while playing. `submit` checks that a path and a nickname are
 * present, releases playback, starts the task and leaves for My assets.
 */
package com.belrofen.video.module.customize_avatar

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.customize_avatar.databinding.FragmentCustomizeAudioBinding
import com.belrofen.video.module.online.customize_avatar.CustomizeAvatarAudioRecordActivity
import com.ws.libs.utils.MediaUtils

/**
 * The voice clone form: records a sample (add, or replace once there is one), plays it back on the
 * seek bar, and submits it under the typed nickname as a clone task, then shows the voices in My assets.
 */
class CustomizeAudioFragment : BaseFragment() {
    private val binding: FragmentCustomizeAudioBinding by ViewBindingProvider(FragmentCustomizeAudioBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Null until a recording comes back; `showAudio` is its only setter.
     */
    private var audioPath: String? = null
    private var player: MediaPlayer? = null

    /** The record screen answers with the recording's file uri. */
    private val recordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled recording, or one without a file path, leaves the current sample as it is.
        if (it.resultCode == Activity.RESULT_OK) it.data?.data?.path?.let { path -> showAudio(path) }
    }

    private val ticker = object : Runnable {
        override fun run() {
            // After `releasePlayer` the player is null, so a late tick stops here.
            val mp = player ?: return
            binding.seekBar.progress = mp.currentPosition
            binding.tvCurrent.text = time(mp.currentPosition.toLong())
            // Stops reposting once playback pauses or completes.
            if (mp.isPlaying) binding.root.postDelayed(this, 200)
        }
    }

    override fun initView() {
        val record = View.OnClickListener {
            TrackCommon.customVoiceCloneRecordClick()
            recordLauncher.launch(Intent(requireContext(), CustomizeAvatarAudioRecordActivity::class.java))
        }
        binding.btnAddAudio.setOnClickListener(record)
        binding.btnReplace.setOnClickListener(record)
        binding.ivAudioPlayOrPause.setOnClickListener {
            if (player?.isPlaying == true) pauseAudio() else playAudio()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so the ticker moving the bar does not seek the player
                // back.
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.btnSubmit.setOnClickListener { submit() }
        showAudio(null)
    }

    /** No path shows the add button; a path shows the player with the sample's length. */
    private fun showAudio(path: String?) {
        // Releasing first keeps a new sample from playing the old file.
        releasePlayer()
        audioPath = path
        binding.unSelectedGroup.visibility = if (path == null) View.VISIBLE else View.GONE
        binding.selectedGroup.visibility = if (path == null) View.GONE else View.VISIBLE
        // Length in milliseconds; with no path it is 0, which shows 00:00.
        val duration = path?.let { MediaUtils.getMediaDuration(it) } ?: 0L
        binding.seekBar.max = duration.toInt()
        binding.seekBar.progress = 0
        binding.tvCurrent.text = time(0)
        binding.tvDuration.text = time(duration)
    }

    private fun playAudio() {
        val path = audioPath ?: return
        TrackCommon.customVoiceClonePlayClick()
        // A paused player is reused and resumes from its position. A new player is prepared
        // synchronously, and any failure in set-up returns with nothing played.
        val mp = player ?: runCatching {
            MediaPlayer().apply {
                setDataSource(path)
                // Completion only flips the button back; the ticker stops because `isPlaying`
                // turns false.
                setOnCompletionListener { pauseAudio() }
                prepare()
            }
        }.getOrNull()?.also { player = it } ?: return
        mp.start()
        binding.ivAudioPlayOrPause.isSelected = true
        binding.root.post(ticker)
    }

    private fun pauseAudio() {
        player?.takeIf { it.isPlaying }?.pause()
        binding.ivAudioPlayOrPause.isSelected = false
    }

    private fun releasePlayer() {
        binding.root.removeCallbacks(ticker)
        player?.release()
        player = null
        binding.ivAudioPlayOrPause.isSelected = false
    }

    /** A sample and a nickname are both needed; the upload and the clone task go on app wide. */
    private fun submit() {
        val path = audioPath
        // A missing text counts as empty, and surrounding spaces are dropped.
        val name = binding.etNicknameInput.text?.toString()?.trim().orEmpty()
        if (path == null || name.isEmpty()) {
            com.belrofen.video.module.res.R.string.place_input_customize_avatar_content.showToast()
            return
        }
        // Playback is released before the task starts and the screen closes.
        releasePlayer()
        CustomizeUploadTaskManager.startCustomizeAudio(path, name, account.userInfo.mobile)
        ARouterForwardEx.forwardMyAssetsActivity(1)
        requireActivity().finish()
    }

    /**
     * Example: 125000 ms gives 02:05. Minutes do not wrap, so one hour shows 60:00.
     */
    private fun time(ms: Long) = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    override fun onPause() {
        super.onPause()
        // Leaving the foreground pauses playback but keeps the player for resuming.
        pauseAudio()
    }

    override fun onDestroyView() {
        // Runs before the view goes, so the ticker and the player never outlive the binding.
        releasePlayer()
        super.onDestroyView()
    }
}
