package com.belrofen.video.module.common.player

/**
 * What the player tells its screen: state changes, progress (ms), volume (0..1) and errors.
 */
interface IPlayListener {
    fun onPrepared()
    fun onBuffing()
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onPlayerError(e: PlayerException)
    fun onProgressChange(position: Long, duration: Long)
    fun onVolumeChanged(volume: Float)
}
