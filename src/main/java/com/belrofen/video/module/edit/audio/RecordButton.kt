package com.belrofen.video.module.edit.audio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The record button of the voice-over sheet. A tap asks the listener to prepare (permission, UI);
 * when it agrees a 3-2-1 countdown runs on the button and the recording starts. A tap while
 * counting down or recording stops it. isSelected is true from the countdown to the stop.
 */
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    interface OnRecordListener {
        /** False keeps the button idle (for instance while a permission is asked for). */
        fun onPrepareRecord(): Boolean
        fun onStartRecord()
        fun onStopRecord()
    }

    private enum class State { IDLE, COUNTDOWN, RECORDING }

    private var state = State.IDLE
    private var countdown = 0
    private var listener: OnRecordListener? = null

    private val tick = object : Runnable {
        override fun run() {
            if (state != State.COUNTDOWN) return
            countdown--
            if (countdown > 0) {
                text = countdown.toString()
                postDelayed(this, COUNTDOWN_STEP_MS)
            } else {
                text = ""
                state = State.RECORDING
                listener?.onStartRecord()
            }
        }
    }

    init {
        gravity = Gravity.CENTER
        setOnClickListener { onTap() }
    }

    fun setOnRecordListener(listener: OnRecordListener?) {
        this.listener = listener
    }

    val isRecording: Boolean
        get() = state == State.RECORDING

    private fun onTap() {
        when (state) {
            State.IDLE -> {
                if (listener?.onPrepareRecord() != true) return
                state = State.COUNTDOWN
                isSelected = true
                countdown = COUNTDOWN
                text = countdown.toString()
                postDelayed(tick, COUNTDOWN_STEP_MS)
            }
            State.COUNTDOWN, State.RECORDING -> {
                reset()
                listener?.onStopRecord()
            }
        }
    }

    /** Back to idle without telling the listener (the recording was stopped elsewhere). */
    fun reset() {
        removeCallbacks(tick)
        state = State.IDLE
        isSelected = false
        text = ""
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COUNTDOWN = 3
        const val COUNTDOWN_STEP_MS = 1000L
    }
}
