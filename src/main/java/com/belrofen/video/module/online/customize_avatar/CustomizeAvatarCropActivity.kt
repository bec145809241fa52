/*
 * Lets the user choose a time window from a local video and passes that window to a confirmation
 * screen. When the trim bar reports new bounds, playback pauses and the player seeks to one of
 * them. The player's progress callbacks pause playback once the position reaches endMs, and they
 * move the trim bar's playhead while playing. startMs, endMs and isPlay are shared between these
 * callbacks. Pressing next launches CustomizeAvatarCropSureActivity, and an OK result from it is
 * copied into this activity's own result before it finishes.
 */
package com.belrofen.video.module.online.customize_avatar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.argument
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.player.PlayerException
import com.belrofen.video.module.common.player.SimpleListener
import com.belrofen.video.module.customize_avatar.databinding.ActivityCustomizeAvatarCropBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.ws.libs.utils.isMainThread
import com.ws.libs.utils.MediaUtils

class CustomizeAvatarCropActivity : BaseActivity() {
    override fun getStatusBarColor(): Int = com.belrofen.video.module.common.R.color.black
    override fun getNavBarColor(): Int = com.belrofen.video.module.common.R.color.black

    private val binding by ViewBindingProvider(ActivityCustomizeAvatarCropBinding::class.java).also { setViewProvider(it) }

    /**
     * Set by genIntent under "ARG_PATH"; clickNext and playVideo return early when it is null.
     */
    private val localPath by argument<String?>("ARG_PATH", null)
    private val isAlbum by argument<Boolean?>("ARG_BOOL", false)
    /**
     * Window bounds in milliseconds, changed only by the trim listener after initView seeds them.
     */
    private var startMs = 0L
    private var endMs = 0L
    private var isPlay = false
    private var isMove = false
    override fun initView() {
        super.initView()
        // These defaults must be set before initTrimBar, because setVideoData receives the initial
        // window of 0 to 60000 ms.
        startMs = 0
        endMs = 60 * 1000L
        initTrimBar()
        initPlayerView()
        binding.tvNext.corners(6.dpf)
        binding.tvNext.onLightClickListener {
            clickNext()
        }
        binding.ivBack.onLightClickListener {
            finish()
        }
    }

    private fun clickNext() {
        if (localPath == null) {
            return
        }
        // Read from the activity's intent before the local val below shadows that name, and 0 is
        // used when the extra is absent.
        val type = intent.getIntExtra(ARG_CUSTOMIZE_TYPE, 0)
        val intent = CustomizeAvatarCropSureActivity.genIntent(
            this, localPath!!, startMs, endMs, isAlbum == true, type
        )
        // The result comes back through cropSureLauncher.
        cropSureLauncher.launch(intent)
    }

    private fun initPlayerView() {
        binding.ivPlay.setOnClickListener {
            playVideo()
        }
        binding.player.setOnClickListener {
            // A tap on the video starts it while the play icon shows and pauses it while it plays.
            if (binding.ivPlay.isVisible) {
                playVideo()
            } else if (binding.player.isPlaying) {
                pauseVideo()
            }
        }
        binding.player.corners(12.dpf)
        binding.player.setPlayListener(object : SimpleListener() {
            override fun onPause() {
                isPlay = false
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = true
            }

            override fun onPlay() {
                isPlay = true
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = false
            }

            override fun onStop() {
                isPlay = false
                binding.lv.isVisible = false
                binding.ivPlay.isVisible = true
            }

            override fun onProgressChange(position: Long, duration: Long) {
                // Posted to the trim bar so its view and the shared fields are handled on that
                // view's UI thread.
                binding.trimBar.post {
                    // For example, with a window of 10000 to 70000 ms, playback pauses at the
                    // first report of 70000 or later.
                    if (position >= endMs) {
                        pauseVideo()
                        isMove = true
                    }
                    if (isPlay) {
                        binding.trimBar.setPlayTime(position)
                    }
                }
            }

            override fun onPlayerError(error: PlayerException) {
                isPlay = false
            }
        })
    }

    private fun initTrimBar(): Int {
        // Clears the playhead with -1 and pauses any playback, then seeks: type 0 goes to the new
        // end, any other type to the new start.
        binding.trimBar.setOnTrimChangeListener { start, end ,type, fromUser->
            binding.trimBar.setPlayTime(-1)
            if (isPlay) {
                isMove = true
                pauseVideo()
            }
            if (type == 0){
                binding.player.seekTo(end)
            } else {
                binding.player.seekTo(start)
            }
            startMs = start
            endMs = end
        }
        binding.trimBar.setFixedTrimWidth(true)
        // The duration is read from the file itself, so setVideoData can lay out the window
        // against the full length.
        val duration = MediaUtils.getMediaDuration(localPath!!)
        binding.trimBar.setVideoData(localPath, duration, startMs, endMs, false)
        // Returns the Int from Log.e, which is why this method is typed Int.
        return Log.e("CustomizeAvatarCropActivity", "duration: $duration ${isMainThread()}")
    }

    private fun pauseVideo() {
        isPlay = false
        binding.trimBar.setPlayTime(-1)
        binding.player.pause()
    }

    private fun playVideo() {
        if (localPath == null) return
        val player = binding.player
        // True only when the duration is positive and the position has reached it. For example,
        // with a duration of 30000 and a position of 30000, the video restarts from 0.
        if (player.duration in 1..player.currentPosition) {
            player.seekTo(0)
            player.play()
        } else if (player.duration > 0 && player.currentPosition < player.duration) {
            // seek
            if (player.currentPosition >= endMs && !player.isPlaying) {
                // A paused position at or beyond endMs jumps back to startMs, so the chosen window
                // replays instead of the part past it.
                player.seekTo(startMs)
            }
            player.play()
        } else {
            // With no media loaded yet (duration 0 or less), this sets the URI and prepares the
            // player. The first play after onResume comes through here.
            player.setUri(Uri.parse(localPath))
            player.prepare()
            player.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        // initView never sets a URI, so this call is what loads and starts the video on first
        // show.
        playVideo()
    }

    private val cropSureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only OK results are passed on; any other result leaves this screen open.
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = Intent()
                // The returned extras go into a new Intent; a null data intent gives an empty one.
                it.data?.let { intent.putExtras(it) }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    companion object {

        private const val ARG_CUSTOMIZE_TYPE = "ARG_CUSTOMIZE_TYPE"
        /**
         * Writes the extras that the argument delegates and clickNext read back.
         */
        fun genIntent(
            context: Activity, path: String, isAlbum: Boolean, customizeType: Int
        ): Intent {
            val intent = Intent(context, CustomizeAvatarCropActivity::class.java)
            intent.putExtra("ARG_PATH", path)
            intent.putExtra("ARG_BOOL", isAlbum)
            intent.putExtra(ARG_CUSTOMIZE_TYPE, customizeType)
            return intent
        }
    }
}
