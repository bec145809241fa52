package com.belrofen.video.module.edit.weight

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The countdown of a talking-photo coupon (HH:mm:ss), with a bubble above it that tells the same
 * time once, when the screen asks for it.
 */
class TalkingPhotoTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null
    private var pop: PopupWindow? = null

    private fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Counts [millis] down by the second; [onFinish] runs at zero. */
    fun start(millis: Long, onFinish: () -> Unit) {
        cancel()
        text = format(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
                (pop?.contentView as? TextView)?.text = text
            }

            override fun onFinish() {
                text = format(0)
                onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        hidePop()
    }

    /** Shows the bubble when [needShow], at once or after the next layout, then calls [onShown]. */
    fun setShowPop(needShow: Boolean, immediately: Boolean, onShown: () -> Unit) {
        if (!needShow) return
        val show = Runnable {
            if (!isAttachedToWindow || pop?.isShowing == true) return@Runnable
            pop = PopupWindow(TextView(context).also { it.text = text }, WRAP, WRAP).apply {
                showAsDropDown(this@TalkingPhotoTimeView, 0, -this@TalkingPhotoTimeView.height * 2)
            }
            onShown()
        }
        if (immediately) show.run() else post(show)
    }

    fun hidePop() {
        pop?.dismiss()
        pop = null
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val WRAP = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
