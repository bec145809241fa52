/*
 * Typing runs as a Runnable on a main-looper Handler that reveals one more character every
 * TYPE_INTERVAL ms. typingText doubles as the "typing in progress" flag: startTypingText sets it,
 * and finishTyping or stopTypingText clears it. The listener hears the start, each partial step
 * and the end. The loading dots are a DotLoadingDrawable set as the end compound drawable while
 * setLoading(true) holds. Detaching from the window pauses both the typing and the dots, and
 * attaching again resumes them without losing progress.
 */
package com.belrofen.video.module.home.ip.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ws.libs.utils.getDp

/**
 * A message text that can type itself out character by character, and show animated dots after
 * the text while a reply is still loading.
 */
class LoadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Each callback receives the full target text, not the part shown so far.
     */
    interface TypeWriterListener {
        fun onTypingStart(text: CharSequence)

        /**
         * index is the count of characters shown, from 1 up to length - 1; the last character
         * arrives with onTypingEnd instead.
         */
        fun onTyping(text: CharSequence, index: Int)

        fun onTypingEnd(text: CharSequence)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var typeWriterListener: TypeWriterListener? = null
    private var typingText: CharSequence? = null
    private var typingStep: String? = null
    private var typingIndex = 0
    private var isLoading = false

    private val loadingDrawable = DotLoadingDrawable(
        getDp(3), getDp(3), 3, paddingStart = getDp(4),
        activeColor = Color.WHITE, inactiveColor = Color.parseColor("#8FFFFFFF")
    )

    /**
     * Example for "abc": the first run shows "a", 40 ms later "ab", and 40 ms after that the index
     * reaches 3, so finishTyping shows "abc" plus its step. Empty text finishes on the first run.
     */
    private val typeRunnable = object : Runnable {
        override fun run() {
            val text = typingText ?: return
            typingIndex++
            if (typingIndex >= text.length) {
                finishTyping()
                return
            }
            setText(text.subSequence(0, typingIndex))
            typeWriterListener?.onTyping(text, typingIndex)
            handler.postDelayed(this, TYPE_INTERVAL)
        }
    }

    fun setTypeWriterListener(listener: TypeWriterListener?) {
        typeWriterListener = listener
    }

    fun isTyping() = typingText != null

    /**
     * Types [text] out from its first character; [step] is appended once the whole text shows.
     */
    fun startTypingText(text: CharSequence, step: String? = null) {
        // Cancels any typing in progress so two loops never interleave; the replaced text gets no
        // onTypingEnd.
        handler.removeCallbacks(typeRunnable)
        typingText = text
        typingStep = step
        typingIndex = 0
        setText("")
        typeWriterListener?.onTypingStart(text)
        // Posted without delay, so the first character appears on the next loop pass.
        handler.post(typeRunnable)
    }

    /**
     * Stops typing; with [showAll] the whole text (and its step) is shown at once and the listener
     * hears the end, otherwise the text is left for the caller to set.
     */
    fun stopTypingText(showAll: Boolean) {
        handler.removeCallbacks(typeRunnable)
        // Nothing to stop; this also keeps showAll from setting the text again after typing
        // already finished.
        if (typingText == null) return
        if (showAll) {
            finishTyping()
        } else {
            // The partly typed text stays on screen.
            typingText = null
            typingStep = null
        }
    }

    private fun finishTyping() {
        val text = typingText ?: return
        // Cleared before the listener runs, so isTyping() is already false inside onTypingEnd.
        typingText = null
        setText(if (typingStep.isNullOrEmpty()) text else StringBuilder(text).append(typingStep))
        typingStep = null
        typeWriterListener?.onTypingEnd(text)
    }

    fun setLoading(loading: Boolean) {
        // A repeated call with the same value is ignored, so the animation isn't restarted.
        if (isLoading == loading) return
        isLoading = loading
        if (loading) {
            // Replaces all four compound drawables; any start, top or bottom drawable set
            // elsewhere is cleared.
            setCompoundDrawablesRelative(null, null, loadingDrawable, null)
            loadingDrawable.start()
        } else {
            loadingDrawable.stop()
            setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    fun setShowUnderline(show: Boolean) {
        paintFlags = if (show) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // typingText is kept, so onAttachedToWindow can resume at the same index.
        handler.removeCallbacks(typeRunnable)
        loadingDrawable.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLoading) loadingDrawable.start()
        if (typingText != null) {
            handler.removeCallbacks(typeRunnable)
            // Resumes one interval later, from the index reached before detaching.
            handler.postDelayed(typeRunnable, TYPE_INTERVAL)
        }
    }

    companion object {
        /**
         * Delay per character in ms: a 50-character text takes about 1960 ms, which is 49
         * intervals.
         */
        private const val TYPE_INTERVAL = 40L
    }
}
