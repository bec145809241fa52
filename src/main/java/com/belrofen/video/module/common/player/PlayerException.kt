/*
 * Carries a playback error's code, code name and message.
 */
package com.belrofen.video.module.common.player

class PlayerException(val code: Int, val codeName: String, override val message: String) :
    Exception(message)
