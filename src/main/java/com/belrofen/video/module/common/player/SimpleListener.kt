package com.belrofen.video.module.common.player

/**
 * An IPlayListener that ignores every event; override the ones a screen needs.
 */
abstract class SimpleListener : IPlayListener {
    override fun onPrepared() {}
    override fun onBuffing() {}
    override fun onPlay() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onPlayerError(e: PlayerException) {}
    override fun onProgressChange(position: Long, duration: Long) {}
    override fun onVolumeChanged(volume: Float) {}
}
