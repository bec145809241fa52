/*
 * Ties a PlayerBox to a lifecycle. Resume plays only if autoPlay is set, pause pauses only if
 * autoPause is set, and destroy always releases. Other lifecycle events do nothing.
 */
package com.belrofen.video.module.common.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlayerLifeObserver(
    val playerBox: PlayerBox,
    var autoPlay: Boolean = false,
    var autoPause: Boolean = true
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (autoPlay) playerBox.play()
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (autoPause) playerBox.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                playerBox.release()
            }
            else -> {}
        }
    }
}

/**
 * Registers a new observer on the owner and returns it, so autoPlay and autoPause can be changed
 * later.
 */
fun PlayerBox.bind(
    lifecycleOwner: LifecycleOwner,
    autoPlay: Boolean = false,
    autoPause: Boolean = true
): PlayerLifeObserver {
    val observer = PlayerLifeObserver(this, autoPlay, autoPause)
    lifecycleOwner.lifecycle.addObserver(observer)
    return observer
}
