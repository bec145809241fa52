/*
 * Shows a guidance video screen whose URL arrives through an event bus and whose playback is
 * driven by a play button and a seek bar. The event observer sets the URL, and the play button
 * then loads, resumes or restarts the player depending on its duration and position. Player
 * callbacks show or hide the play button and move the seek bar, except while the user drags it,
 * which the shared isSeek flag tracks. The player is released on a finishing stop and again on
 * destroy.
 */
package com.belrofen.video.module.personal.guidance

import android.view.View
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSVideoData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getCBSI18nText
import eventbus.EventBus
import com.belrofen.video.module.common.player.IPlayListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.personal.databinding.GuidanceActivityBinding
import com.belrofen.video.module.res.R

@Route(path = "/module_personal/guidance_activity")
class GuidanceActivity : BaseActivity()  {

    /**
     * The provider is registered in init so the base activity can inflate this binding before
     * initView reads it.
     */
    private val bindingProvider = ViewBindingProvider(GuidanceActivityBinding::class.java)
    private val binding: GuidanceActivityBinding by bindingProvider
    /**
     * Stays empty until a guide entry arrives on the event bus, so tapping play before then with
     * nothing loaded does nothing.
     */
    private var videoUrl = ""

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * With duration 60000 and position 60000 the video has ended, so it rewinds to 0 and plays;
     * with position 15000 it resumes; with duration 0 it loads the URL first.
     */
    private fun playVideo() {
        if (binding.player.currentPosition == binding.player.duration && binding.player.duration > 0) {
            binding.player.seekTo(0L)
            binding.player.play()
            return
        }
        if (binding.player.duration > 0 && binding.player.currentPosition < binding.player.duration) {
            binding.player.play()
        } else if (videoUrl.isEmpty()){
            return
        } else {
            // Loading requires this order: set the source, prepare it, then start playback.
            binding.player.setUrl(videoUrl)
            binding.player.prepare()
            binding.player.play()
        }
    }

    /**
     * True while the user drags the seek bar, so progress callbacks don't move the thumb under
     * their finger.
     */
    private var isSeek = false
    override fun initView() {
        super.initView()
        supportActionBar?.hide()
        binding.tvTitle.text = getString(R.string.personal_guidance)
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.ivPlay.setOnClickListener {
            playVideo()
        }

        binding.player.setPlayListener(object : IPlayListener {
            override fun onPrepared() {
            }

            override fun onPlay() {
                binding.ivPlay.visibility = View.GONE
            }

            override fun onVolumeChanged(isMute: Float) {
            }

            override fun onPause() {
                // A pause while the player is still loading keeps the play button hidden instead
                // of flashing it.
                binding.ivPlay.visibility = if (binding.player.isLoading) View.GONE else View.VISIBLE
            }

            override fun onBuffing() {
                binding.ivPlay.visibility = View.GONE
            }

            override fun onStop() {
                binding.ivPlay.visibility = View.VISIBLE
            }

            override fun onPlayerError(e: PlayerException) {
            }

            override fun onProgressChange(current: Long, duration: Long) {
                if (!isSeek) {
                    // Maps position to the seek bar's 0 to 100 scale: current 15000 of duration
                    // 60000 gives 25.
                    binding.seekBar.progress = (current * 1.0 / duration * 100).toInt()
                }
            }

        })

        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts the bar back to milliseconds: progress 25 of duration 60000 seeks to
                // 15000, then progress updates resume.
                binding.player.seekTo((binding.seekBar.progress * 1.0 / 100 * binding.player.duration).toLong())
                isSeek = false
            }

        })

        // Observation is bound to this activity's lifecycle, and only a guide entry that is video
        // data changes the URL, with info.videoUrl passed as the argument to the localized-text
        // lookup.
        EventBus.get().with("ACTION_CUSTOM_DATA").observe(this) {
            if (it is CBSCustomData) {
                val info = it.getVersionInfo(CBSCustomData.CBSType.Guide)
                if (info is CBSVideoData) {
                    videoUrl = info.videoUrlI18n.getCBSI18nText(info.videoUrl)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onStop() {
        super.onStop()
        // Stopping and releasing only when finishing keeps the player usable when the screen
        // merely goes to the background.
        if (isFinishing) {
            binding.player.stop()
            binding.player.release()
        }
    }
}
