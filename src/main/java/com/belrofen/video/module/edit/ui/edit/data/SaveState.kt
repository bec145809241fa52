/*
 * Models save progress as singleton states, each holding display text from string resources; IDLE
 * and the IdleNext states carry empty text.
 */
package com.belrofen.video.module.edit.ui.edit.data

import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.res.R

import java.io.Serializable

sealed class SaveState(val text: String) : Serializable {

    object IDLE : SaveState("")

    object SaveFail : SaveState(getStr(R.string.edit_save_fail))

    object SaveFailIdleNext : SaveState("")

    object SaveSuccess : SaveState(getStr(R.string.edit_save_success))

    object SaveSuccessIdleNext : SaveState("")

    object Saving : SaveState(getStr(R.string.edit_saving))

    object StateNetError : SaveState(getStr(R.string.network_error))

    fun isStateError(): Boolean {
        /**
         * Network errors count as errors alongside both fail states, while IDLE, Saving and both
         * success states do not.
         */
        return this is SaveFail || this is SaveFailIdleNext || this is StateNetError
    }
}
