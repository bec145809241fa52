/*
 * A FrameLayout that shows video through an ExoPlayer StyledPlayerView whose player comes from a
 * PlayerDelegate. The PlayerBox_fitType and PlayerBox_updateDelayTime XML attributes choose the
 * starting resize mode and the delay passed to the delegate. The built-in controller is turned
 * off, so playback is driven only through these methods, and nearly all of them forward to the
 * delegate.
 */
package com.belrofen.video.module.common.player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.belrofen.video.module.media.R

class PlayerBox @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    IPlayer {

    companion object {
        const val FIT_CENTER = 0
        const val FIT_WIDTH = 1
        const val FIT_HEIGHT = 2
        const val FIT_XY = 3
        const val CENTER_CROP = 4
    }

    private val stylePlayerView = StyledPlayerView(context)
    val playerDelegate: PlayerDelegate

    // Each assignment remaps the resize mode at once; this works from the init block because
    // stylePlayerView is initialized before it.
    var scaleType = FIT_CENTER
        set(value) {
            field = value
            setScaleType()
        }

    fun setPlayListener(listener: IPlayListener?) {
        playerDelegate.listener = listener
    }

    init {
        // fitType falls back to the current scaleType, FIT_CENTER, and updateDelayTime to 1000.
        // The delegate is created inside this block because it needs that value, and it must exist
        // before its player is attached below.
        context.obtainStyledAttributes(attrs, R.styleable.PlayerBox).apply {
            scaleType = getInt(R.styleable.PlayerBox_fitType, scaleType)
            val timeMs = getInteger(R.styleable.PlayerBox_updateDelayTime, 1000)
            playerDelegate = PlayerDelegate(context, timeMs.toLong())
            // Returns the TypedArray to the system; no attribute may be read after this.
            recycle()
        }

        addView(stylePlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        stylePlayerView.player = playerDelegate.player
        setScaleType()
        with(stylePlayerView) {
            // With the controller off and never shown on touch, the view draws no playback UI of
            // its own.
            useController = false
            controllerHideOnTouch = false
            controllerAutoShow = false
        }

        // Keeps the display awake while this view is attached.
        keepScreenOn = true
    }

    private fun setScaleType() {
        // Maps the view's constants to AspectRatioFrameLayout modes; an unknown value falls back
        // to RESIZE_MODE_FIT, the same as FIT_CENTER.
        stylePlayerView.resizeMode = when (scaleType) {
            FIT_CENTER -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            FIT_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            FIT_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            FIT_XY -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            CENTER_CROP -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override val currentPosition: Long get() = playerDelegate.currentPosition

    override val duration: Long get() = playerDelegate.duration

    override val isDeviceMute: Boolean get() = playerDelegate.isDeviceMute

    override val isLoading: Boolean get() = playerDelegate.isLoading

    override val isLooper: Boolean get() = playerDelegate.isLooper

    override val isPlaying: Boolean get() = playerDelegate.isPlaying

    override fun setVolume(volume: Float) {
        playerDelegate.setVolume(volume)
    }

    override val volume: Float get() = playerDelegate.volume

    override fun pause() {
        playerDelegate.pause()
    }

    override fun play() {
        // Calls play() on the delegate's ExoPlayer directly instead of going through a delegate
        // method.
        playerDelegate.player.play()
    }

    override fun setLooper(loop: Boolean) {
        playerDelegate.setLooper(loop)
    }

    override fun prepare() {
        playerDelegate.prepare()
    }

    override fun release() {
        playerDelegate.release()
    }

    override fun reset() {
        playerDelegate.reset()
    }

    override fun seekTo(long: Long) {
        playerDelegate.seekTo(long)
    }

    override fun setDeviceMute(mute: Boolean) {
        playerDelegate.setDeviceMute(mute)
    }

    // Sets REPEAT_MODE_ALL on the delegate's player directly, so the current playlist repeats
    // without end.
    fun setRepeatMode() {
        playerDelegate.player.repeatMode = Player.REPEAT_MODE_ALL
    }

    fun setUri(uri: Uri) {
        playerDelegate.setUri(uri)
    }

    fun setUrl(url: String) {
        playerDelegate.setUrl(url)
    }

    override fun stop() {
        playerDelegate.stop()
    }
}
