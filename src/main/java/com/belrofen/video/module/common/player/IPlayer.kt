package com.belrofen.video.module.common.player

/**
 * Controls of a video player; positions and durations are in milliseconds.
 */
interface IPlayer {
    val currentPosition: Long
    val duration: Long
    val volume: Float
    val isDeviceMute: Boolean
    val isLoading: Boolean
    val isLooper: Boolean
    val isPlaying: Boolean
    fun pause()
    fun play()
    fun prepare()
    fun release()
    fun reset()
    fun seekTo(position: Long)
    fun setDeviceMute(mute: Boolean)
    fun setLooper(loop: Boolean)
    fun setVolume(volume: Float)
    fun stop()
}
