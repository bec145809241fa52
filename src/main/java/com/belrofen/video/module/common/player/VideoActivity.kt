/*
 * Plays one video full screen from the url and title passed as route extras, driving a player view
 * whose listener callbacks swap the play, pause and loading controls. The play buttons, a tap on a
 * paused player and onResume all go through playVideo. While the seek bar is dragged, isSeek stops
 * progress callbacks from moving it, and the seek happens when the drag ends. Leaving the screen
 * pauses the player, and finishing stops and releases it.
 */
package com.belrofen.video.module.common.player

import android.view.View
import android.widget.SeekBar

import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.ActivityVideoBinding
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive

import com.alibaba.android.arouter.launcher.ARouter

import java.text.DecimalFormat

@Route(path = "/module_common/video_activity")
class VideoActivity : BaseActivity() {
    /**
     * The provider is registered with the base activity through setViewProvider as soon as it is
     * created.
     */
    private val binding: ActivityVideoBinding by ViewBindingProvider(ActivityVideoBinding::class.java).also {
        setViewProvider(it)
    }
    private val url by argument(URL, "")
    private val title by argument(TITLE, "")
    override fun getStatusBarColor() = R.color.colorDark
    override fun getNavBarColor() = R.color.colorDark
    private var isSeek = false
    /**
     * Chooses a case from position and duration. At or past the end it rewinds to 0 and plays,
     * mid-stream it resumes, and with no known duration (0 or less) it sets the url, prepares and
     * plays. For example, position 10000 of 10000 rewinds and position 4000 of 10000 resumes.
     */
    private fun playVideo() {
        if (url == null) {
            return
        }
        if (binding.player.currentPosition >= binding.player.duration && binding.player.duration > 0) {
            binding.player.seekTo(0)
            binding.player.play()
        } else if (binding.player.duration > 0 && binding.player.currentPosition < binding.player.duration) {
            binding.player.play()
        } else {
            binding.player.setUrl(url!!)
            binding.player.prepare()
            binding.player.play()
        }
    }

    override fun initView() {
        super.initView()

        //状态栏透明
        toImmersive()
        binding.backBtn.offsetStatusBarMargin()
        binding.tvTitle.text = title
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.ivPlay.setOnClickListener {
            playVideo()
        }
        binding.ivBottomPlay.setOnClickListener {
            playVideo()
        }
        binding.ivBottomPause.setOnClickListener {
            binding.player.pause()
        }
        // Setting a listener makes the bottom bar clickable, so taps on it are consumed here
        // rather than passed to views behind it.
        binding.vBottom.setOnClickListener {

        }
        // A visible center play icon marks the paused or stopped state, so the tap plays;
        // otherwise the tap pauses, but only if the player is playing.
        binding.player.setOnClickListener {
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else {
                if (binding.player.isPlaying) {
                    binding.player.pause()
                }
            }
        }
        binding.player.setPlayListener(object : IPlayListener {
            override fun onPrepared() {
            }

            override fun onBuffing() {
                binding.ivPlay.visibility = View.GONE
                binding.lv.visibility = View.VISIBLE
            }

            // Hidden bottom icons use INVISIBLE rather than GONE, so they keep their space while
            // play and pause swap.
            override fun onPlay() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.ivBottomPause.visibility = View.VISIBLE
                binding.ivBottomPlay.visibility = View.INVISIBLE
            }

            override fun onPause() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onStop() {
                binding.lv.visibility = View.GONE
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onPlayerError(exception: PlayerException) {
            }

            override fun onVolumeChanged(percentage: Float) {
            }

            override fun onProgressChange(current: Long, duration: Long) {
                if(!isSeek) {
                    // Progress is a percentage, so 30000 ms of 120000 ms gives 25.
                    binding.seekBar.progress = (current * 1.0 / duration * 100).toInt()
                    val decimalFormat = DecimalFormat("00")
                    // Times show as mm:ss with zero padding, so 75000 ms is 01:15. Minutes do not
                    // wrap at an hour, so 3725000 ms is 62:05.
                    val currentSecond = current / 1000 % 60
                    val currentString = decimalFormat.format(currentSecond)
                    val currentMinute = current / 1000 / 60
                    val currentMinuteString = decimalFormat.format(currentMinute)
                    binding.tvCurrent.text = "$currentMinuteString:$currentString"

                    val secondDuration = duration / 1000 % 60
                    val secondDurationString = decimalFormat.format(secondDuration)
                    val minuteDuration = duration / 1000 / 60
                    val minuteDurationString = decimalFormat.format(minuteDuration)
                    binding.tvDuration.text = "$minuteDurationString:$secondDurationString"
                }
            }

        })
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                isSeek = true
            }

            // Seeking waits until the drag ends and maps the percentage back to milliseconds, so
            // 25 of 120000 seeks to 30000. Clearing isSeek afterwards lets progress updates move
            // the bar again.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                binding.player.seekTo((binding.seekBar.progress * 1.0 * 1.0 / 100 * binding.player.duration).toLong())
                isSeek = false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    /**
     * playVideo runs on every resume, so returning to the screen picks playback up again through
     * the same three cases.
     */
    override fun onResume() {
        super.onResume()
        playVideo()
    }

    /**
     * Stops and releases only when the activity is finishing, not when it is merely hidden.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            binding.player.stop()
            binding.player.release()
        }
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        fun create(title: String, url: String) {
            ARouter.getInstance().build("/module_common/video_activity")
                .withString(URL, url)
                .withString(TITLE, title)
                .navigation()
        }
    }
}
