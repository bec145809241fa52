/*
 * Shows a remaining time as hours, minutes and seconds, refreshed once a second by a
 * CountDownTimer. Each setTime cancels the previous timer. Detaching cancels the current timer, so
 * no ticks arrive after the view is gone.
 */
package com.belrofen.video.module.pay.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belrofen.video.module.pay.databinding.LayoutCouponTimerBinding

/**
 * The time left on an offer, counted down as hours, minutes and seconds.
 */
class CouponTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = LayoutCouponTimerBinding.inflate(LayoutInflater.from(context), this)
    private var timer: CountDownTimer? = null

    /** Starts counting down from [millis]. */
    fun setTime(millis: Long) {
        timer?.cancel()
        show(millis)
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(left: Long) = show(left)
            // onFinish shows zero because the last tick can come up to a second before the end.
            override fun onFinish() = show(0)
        }.start()
    }

    private fun show(millis: Long) {
        // Example: 3725400 ms gives 3725 s, shown as 01, 02, 05. Negative input shows all zeros.
        // Hours are not capped, so 100 hours shows 100.
        val seconds = (millis / 1000).coerceAtLeast(0)
        binding.tvHour.text = "%02d".format(seconds / 3600)
        binding.tvMinute.text = "%02d".format(seconds / 60 % 60)
        binding.tvSecond.text = "%02d".format(seconds % 60)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
