/*
 * A Handler on the main looper that works as an inactivity timer. startListen sets a delayed
 * message, and each resetListen with different text pushes it back a full delayMillis. stopListen
 * cancels it, and isStarted keeps resets from doing anything until the timer is started.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

/**
 * Invokes [callback] when no new text has been reported for [delayMillis] while listening.
 */
class TextRecognitionListener(
    private val delayMillis: Long = 3000,
    val callback: () -> Unit
) : Handler(Looper.getMainLooper()) {
    private var isStarted = false
    private var lastText: String? = null
    override fun handleMessage(msg: Message) {
        if (msg.what == 9527) {
            callback()
        }
    }

    /**
     * Text equal to the last reported text, including null twice, does not restart the timer.
     */
    fun resetListen(lastText: String?) {
        if (isStarted && !TextUtils.equals(lastText, this.lastText)) {
            this.lastText = lastText
            removeMessages(9527)
            sendEmptyMessageDelayed(9527, delayMillis)
        }
    }

    fun startListen() {
        isStarted = true
        sendEmptyMessageDelayed(9527, delayMillis)
    }

    fun stopListen(){
        if (isStarted) {
            isStarted = false
            removeMessages(9527)
        }
    }
}
