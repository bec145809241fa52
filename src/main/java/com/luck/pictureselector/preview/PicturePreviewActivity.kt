/*
 * Shows one picked video full screen with play and pause buttons, a seek bar and elapsed and total
 * time, and lets the user confirm it through the selector's result listener. The media and the
 * button text arrive as intent extras set by start. The play icons, taps on the player and
 * onResume all go through playVideo, which restarts at the end, resumes, or sets the URI and
 * prepares. The play listener then swaps the play and pause icons and the loading view. isSeek is
 * shared by the seek bar and the progress callbacks so that a drag is not overwritten by playback
 * updates.
 */
package com.luck.pictureselector.preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.pictureselector.databinding.ActivityPicturePreviewBinding
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.ws.libs.utils.corners
import java.text.DecimalFormat

class PicturePreviewActivity : BaseActivity() {
    /**
     * Set to true while the user drags the seek bar; onProgressChange skips its updates while it
     * is true, so the thumb is not pulled back in the middle of a drag.
     */
    private var isSeek = false
    private val binding by ViewBindingProvider(ActivityPicturePreviewBinding::class.java).also { setViewProvider(it) }
    private val localMedia by argument<LocalMedia?>(LOCAL_MEDIA, null)
    private val actionText by argument<String?>(ACTION_TEXT, null)
    /**
     * Prefers the real path and falls back to the path. It is null when no media was passed, and then playVideo
     * does nothing.
     */
    private val url: String?
        get() = localMedia?.let { localMedia -> localMedia.realPath ?: localMedia.path }

    override fun initView() {
        super.initView()
        binding.tvAction.corners()
        actionText?.let {
            binding.tvAction.text = it
        }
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
        // Consumes clicks on the bottom bar
        binding.vBottom.setOnClickListener{

        }
        binding.player.setOnClickListener {
            // While the big play icon shows, a tap on the player starts playback; otherwise it
            // only pauses, so a tap while buffering with the icon hidden does nothing.
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else {
                if (binding.player.isPlaying) {
                    binding.player.pause()
                }
            }
        }

        binding.player.setPlayListener(object : IPlayListener {
            override fun onBuffing() {
                binding.ivPlay.isVisible = false
                // Buffering hides the play icon and shows the loading view; onPlay, onPause and
                // onStop hide the loading view again.
                binding.lv.visibility = View.VISIBLE
            }

            // Pause and stop leave the same screen: loading hidden, big play icon shown, and the
            // bottom play button in place of pause.
            override fun onPause() {
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = true
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onPrepared() {
            }

            override fun onPlay() {
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = false
                binding.ivBottomPause.visibility = View.VISIBLE
                binding.ivBottomPlay.visibility = View.INVISIBLE
            }

            override fun onProgressChange(playRndTime: Long, playDuration: Long) {
                if (isSeek.not()) {
                    // Scaled to 0 to 100, e.g. 30000 ms of 120000 ms gives 25; onStopTrackingTouch
                    // maps it back with the same scale.
                    val progress = (playRndTime * 1.0 / playDuration * 100).toInt()
                    binding.seekBar.progress = progress
                    val secondFormat = DecimalFormat("00")
                    val minuteFormat = DecimalFormat("00")
                    // Time is shown as mm:ss, so 75500 ms gives 75 s and shows 01:15; minutes are
                    // not wrapped into hours, so 3725000 ms shows 62:05.
                    val sencondStr = secondFormat.format(playRndTime / 1000 % 60)
                    val minuteStr = minuteFormat.format(playRndTime / 1000 / 60)
                    binding.tvCurrent.text = "$minuteStr:$sencondStr"
                    val durationSecondStr = secondFormat.format(playDuration / 1000 % 60)
                    val durationMinuteStr = minuteFormat.format(playDuration / 1000 / 60)
                    binding.tvDuration.text = "$durationMinuteStr:$durationSecondStr"
                }
            }

            override fun onStop() {
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = true
                binding.ivBottomPause.visibility = View.INVISIBLE
                binding.ivBottomPlay.visibility = View.VISIBLE
            }

            override fun onPlayerError(error: PlayerException) {
            }

            override fun onVolumeChanged(volume: Float) {

            }
        })
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                this@PicturePreviewActivity.isSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts the 0 to 100 position back to milliseconds, e.g. 25 of a 120000 ms
                // duration seeks to 30000; isSeek is cleared only after the seek call.
                binding.player.seekTo((binding.seekBar.progress * 1.0 / 100 * binding.player.duration).toLong())
                this@PicturePreviewActivity.isSeek = false
            }

        })
        binding.tvAction.setOnClickListener {
            // Does nothing unless the selector's result listener is set. It hands back just this
            // media and returns CLOSE=true so the caller can close as well.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener?.let {
                // A list of one element, which holds null if no media was passed.
                val result = arrayListOf<LocalMedia?>()
                result.add(localMedia)
                it.onResult(result)
                val data = Intent()
                data.putExtra("CLOSE", true)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    private fun playVideo() {
        val url = url ?: return
        val currentPosition = binding.player.currentPosition
        val duration = binding.player.duration
        // Playback reached the end: restart from the beginning
        if (duration >= 1) {
            if (currentPosition >= duration) {
                binding.player.seekTo(0)
                binding.player.play()
                return
            }
        }
        // The media is already loaded and not finished, so play resumes from the current position
        // instead of reloading.
        if (binding.player.duration > 0) {
            if (binding.player.currentPosition < binding.player.duration) {
                binding.player.play()
                return
            }
        }
        // Reached only when the duration is not above zero, as before the first load, so the URI
        // is set and prepared before play.
        val mUri = Uri.parse(url)
        binding.player.setUri(mUri)
        binding.player.prepare()
        binding.player.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }


    /**
     * Pausing here and calling playVideo in onResume stops playback while the screen is hidden and
     * starts it again on return, including the first showing after initView.
     */
    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        playVideo()
    }

    override fun getStatusBarColor(): Int {
        return com.belrofen.video.module.common.R.color.darkBackground
    }

    override fun getNavBarColor(): Int {
        return com.belrofen.video.module.common.R.color.darkBackground
    }

    companion object {
        private const val LOCAL_MEDIA = "LOCAL_MEDIA"
        private const val ACTION_TEXT = "ACTION_TEXT"
        /**
         * Opens the preview for a result with request code 10; the caller can read the CLOSE
         * extra, which is set when the action button confirms.
         */
        fun start(context: FragmentActivity, localMedia: LocalMedia, action: String? = null) {
            val intent = Intent(context, PicturePreviewActivity::class.java)
            intent.putExtra(LOCAL_MEDIA, localMedia)
            intent.putExtra(ACTION_TEXT, action)
            context.startActivityForResult(intent, 10)
        }
    }
}
