/*
 * Lets the user pick a start and end time in a video on a trim bar while previewing it, and
 * returns the choice as a VideoTrimInfo result. A caller builds the launch Intent with one of the
 * genIntent overloads. initView reads the path and the initial range, then initTrimBar and
 * initPlayerView set up the trim bar and the player. startMs and endMs are the shared range: the
 * trim listener rewrites them, playback pauses once progress reaches endMs, and playVideo restarts
 * from startMs. Apply returns the range with RESULT_OK; close finishes without setting a result.
 */
package com.belrofen.video.module.common.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityVideoTrimSelectorBinding
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import app.logging.AppLogger
import java.math.RoundingMode
import java.text.DecimalFormat

class VideoTrimSelectorActivity : BaseActivity() {
    companion object {
        private const val PARAMS_START_MS = "start_ms"
        private const val PARAMS_TRIM_DELTA_DURATION = "trim_delta_duration"
        private const val PARAMS_FIXED_TRIM_WIDTH = "fixed_trim_width"

        private const val PARAMS_MIN_LIMIT_MS = "min_limit_ms"
        private const val PARAMS_MAX_LIMIT_MS = "max_limit_ms"
        private const val PARAMS_MEDIA_DURATION = "media_duration"

        /**
         * Builds a draggable-handle launch: the minimum length is always 1000 ms, the maximum
         * comes from the caller, and the fixed-width flag is set to false.
         */
        fun genIntent(
            context: Activity,
            path: String,
            startMs: Long,
            mediaDuration: Long,
            trimDeltaDuration: Long,
            maxLimitMs: Long
        ): Intent {
            return Intent(context, VideoTrimSelectorActivity::class.java).apply {
                putExtra("ARG_PATH", path)
                putExtra(PARAMS_START_MS, startMs)
                putExtra(PARAMS_MEDIA_DURATION, mediaDuration)
                putExtra(PARAMS_TRIM_DELTA_DURATION, trimDeltaDuration)
                putExtra(PARAMS_MIN_LIMIT_MS, 1000L)
                putExtra(PARAMS_MAX_LIMIT_MS, maxLimitMs)
                putExtra(PARAMS_FIXED_TRIM_WIDTH, false)
            }
        }

        /**
         * Omits the fixed-width flag and the limits, so initTrimBar falls back to its default of
         * true and uses the fixed-width thumbs.
         */
        fun genIntent(
            context: Activity,
            path: String,
            startMs: Long,
            mediaDuration: Long,
            trimDeltaDuration: Long,
        ): Intent {
            return Intent(context, VideoTrimSelectorActivity::class.java).apply {
                putExtra("ARG_PATH", path)
                putExtra(PARAMS_START_MS, startMs)
                putExtra(PARAMS_MEDIA_DURATION, mediaDuration)
                putExtra(PARAMS_TRIM_DELTA_DURATION, trimDeltaDuration)
            }
        }
    }

    private val binding by ViewBindingProvider(ActivityVideoTrimSelectorBinding::class.java).also {
        setViewProvider(it)
    }

    private var videoPath: String = ""

    /**
     * Current range in milliseconds. It starts as startMs plus the trim delta and is replaced on
     * every trim change.
     */
    private var startMs = 0L
    private var endMs = 0L
    private var isPlay = false
    private var isMove = false

    /**
     * Formats to one decimal and truncates rather than rounds, so 2.59 shows as 2.5.
     */
    private val decimalFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.DOWN
    }

    @SuppressLint("SetTextI18n") override fun initView() {
        videoPath = intent.getStringExtra("ARG_PATH") ?: ""
        // Returns before any setup, which leaves the trim bar, the player and both buttons
        // unwired.
        if (videoPath.isEmpty()) {
            AppLogger.d("VideoTrimSelectorActivity", "videoPath is empty!!!")
            return
        }
        toImmersive()
        binding.tvHeader.offsetStatusBarMargin()

        startMs = intent.getLongExtra(PARAMS_START_MS, 0L)
        // For example, a start of 5000 ms and a delta of 3000 ms give an endMs of 8000 ms.
        endMs = startMs + intent.getLongExtra(PARAMS_TRIM_DELTA_DURATION, 0L)

        // This must come after startMs and endMs are read, because initTrimBar passes them to
        // setVideoData.
        initTrimBar()
        initPlayerView()

        binding.ivApply.onLightClickListener {
            TrackCommon.videoMediaAdjustDone(mediaDuration(), (endMs - startMs))
            setResult(RESULT_OK, Intent().apply {
                putExtra(VideoTrimInfo.PARAM_TRIM_INFO, VideoTrimInfo(startMs, endMs))
            })
            finish()
        }

        binding.ivClose.onLightClickListener {
            finish()
        }

        updateTextDuration()
    }

    private fun initPlayerView() {
        binding.ivPlay.setOnClickListener {
            playVideo()
        }

        // A tap on the video starts playback while the play icon shows; otherwise it pauses only
        // if the video is playing.
        binding.player.setOnClickListener {
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else if (binding.player.isPlaying) {
                pauseVideo()
            }
        }

        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPause() {
                isPlay = false
                binding.ivPlay.isVisible = true
            }

            override fun onStop() {
                isPlay = false
                binding.ivPlay.isVisible = true
            }
            // Unlike pause and stop, an error leaves the play icon as it is.
            override fun onPlayerError(error: PlayerException) {
                isPlay = false
            }

            override fun onPlay() {
                isPlay = true
                binding.ivPlay.isVisible = false
            }

            override fun onProgressChange(position: Long, duration: Long) {
                // Posted to the trim bar's thread. Playback pauses once the position reaches
                // endMs, and the bar's play time is updated only while isPlay is set.
                binding.trimBar.post {
                    if (position >= endMs) {
                        pauseVideo()
                        isMove = true
                    }
                    if (isPlay) {
                        binding.trimBar.setPlayTime(position)
                    }
                }
            }
        })
    }

    private fun initTrimBar() {
        // Defaults to true when the extra is absent, which is the case for the shorter genIntent
        // overload.
        if (intent.getBooleanExtra(PARAMS_FIXED_TRIM_WIDTH, true)) {
            binding.trimBar.setIconLeftThumb(R.drawable.ic_trim_bar_left)
            binding.trimBar.setIconRightThumb(R.drawable.ic_trim_bar_right)
            binding.trimBar.setFixedTrimWidth(true)
        } else {
            binding.trimBar.setIconLeftThumb(R.drawable.ic_trim_bar_left_drag)
            binding.trimBar.setIconRightThumb(R.drawable.ic_trim_bar_right_drag)
            binding.trimBar.setFixedTrimWidth(false)

            // Both values fall back to 0 if missing, but the only overload that sets the flag to
            // false always supplies them.
            val minLimit = intent.getLongExtra(PARAMS_MIN_LIMIT_MS, 0L)
            val maxLimit = intent.getLongExtra(PARAMS_MAX_LIMIT_MS, 0L)

            binding.trimBar.setLimitTime(minLimit, maxLimit)
        }

        binding.trimBar.setOnTrimChangeListener { start, end, handle, fromUser ->
            if (fromUser && (handle == 0 || handle == 2)) {
                val maxLimitTime = binding.trimBar.maxLimitTime
                // 范围限制
                if (!binding.trimBar.fixedTrimWidth && (end - start) >= maxLimitTime) {
                    getString(
                        R.string.video_trim_limit, (maxLimitTime / 1000)
                    ).showToast()
                }
            }

            // Any change pauses playback if the video was playing. The player then seeks to end
            // for handle 0 and to start for any other handle.
            binding.trimBar.setPlayTime(-1)
            if (isPlay) {
                isMove = true
                pauseVideo()
            }
            if (handle == 0) {
                binding.player.seekTo(end)
            } else {
                binding.player.seekTo(start)
            }

            startMs = start
            endMs = end
            updateTextDuration()
        }
        val mediaDuration = mediaDuration()
        // The trim bar receives the media duration from the extras along with the initial range.
        binding.trimBar.setVideoData(videoPath, mediaDuration, startMs, endMs, false)
        TrackCommon.videoMediaAdjustShow(mediaDuration)
    }

    private fun pauseVideo() {
        // Clears isPlay at once instead of waiting for the player's onPause callback, so progress
        // updates that are already queued stop moving the play time.
        isPlay = false
        binding.trimBar.setPlayTime(-1)
        binding.player.pause()
    }

    private fun playVideo() {
        with(binding.player) {
            val cp = currentPosition
            val duration = duration
            // When a loaded clip has played to its end, it restarts from startMs.
            if (duration in 1..cp) {
                seekTo(startMs)
                play()
                return
            }
            // When the player reports no duration, the source is set from videoPath and prepared
            // before seeking to startMs.
            if (this.duration <= 0 || currentPosition >= this.duration) {
                val videoUri = videoPath.toUri()
                setUri(videoUri)
                prepare()
                seekTo(startMs)
                play()
            } else {
                // If paused at or past endMs, playback resumes from startMs; otherwise it
                // continues from the current position.
                if (currentPosition >= endMs) {
                    if (!isPlaying) {
                        seekTo(startMs)
                    }
                }
                play()
            }
        }
    }

    private fun updateTextDuration() {
        // For example, a range of 3000 ms shows "3s" and 1250 ms shows "1.2s".
        val value = decimalFormat.format((endMs - startMs) / 1000f)
        binding.tvDuration.text = "${value}s"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player once the activity is gone.
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback starts on every resume, including after the pause done in onPause.
        playVideo()
    }

    /**
     * Returns 0 when the caller did not supply a duration.
     */
    private fun mediaDuration(): Long {
        return intent.getLongExtra(PARAMS_MEDIA_DURATION, 0L)
    }
}
