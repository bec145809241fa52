/*
 * A bottom dialog for choosing a pause length between 0.1 and 5.0 seconds with a seek bar. The
 * seek bar's 0–100 progress is mapped to seconds through getDuration and back through getProgress.
 * Drags made by the user report the rounded value through onDurationChange. The check button fires
 * onCheck and then closes the dialog. show(value) opens the dialog and moves the bar to match a
 * given duration.
 */
package com.belrofen.video.module.edit.ui.text.pause

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.SeekBar
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.lang.FormatEx
import com.belrofen.video.module.edit.databinding.DialogInsertPauseBinding
import com.ws.libs.utils.getDp
import kotlin.math.roundToInt

internal class PauseDialog(context: Context) :
    BaseDialog(context, com.belrofen.video.module.common.R.style.AppBottomSheetGray) {
    /**
     * Called only for changes made by the user's drag, never when show sets the progress, with the
     * duration rounded to one decimal.
     */
    var onDurationChange: ((Float) -> Unit)? = null
    var onCheck: (() -> Unit)? = null

    private val binding by ViewBindingProvider(DialogInsertPauseBinding::class.java).also {
        setViewProvider(it)
    }

    private fun getDurationSecondText(value: Float): String {
        return "${FormatEx.dotFormat(value, 1)}s"
    }

    /**
     * Gives null instead of throwing if reading the binding fails.
     */
    fun getCurrentValue() = runCatching {
        getDuration(binding.seekBarVolume.progress / 100f)
    }.getOrNull()

    override fun initView() {
        super.initView()

        // Full width, 126 dp tall, pinned to the bottom of the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDp(126))
        window!!.setGravity(Gravity.BOTTOM)

        binding.apply {
            tvEnd.text = getDurationSecondText(5.0f)
            tvStart.text = getDurationSecondText(0.1f)

            seekBarVolume.let {
                // The default 50 sits mid-range, about 2.5 seconds.
                it.progress = 50
                it.setTextGet { progress ->
                    getDurationSecondText(getDuration(progress / 100f))
                }
            }

            ivCheck.setOnClickListener {
                onCheck?.invoke()
                dismiss()
            }

            seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        val value = getDuration(progress / 100f)
                        onDurationChange?.invoke(value)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    fun show(value: Float) {
        super.show()
        // Runs after super.show(), so initView has already set up the bar; a failure in setting
        // progress is swallowed.
        runCatching {
            binding.seekBarVolume.progress = getProgress(value)
        }
    }

    private fun getDuration(value: Float, round: Boolean = true): Float {
        // Linear map of a 0–1 fraction onto 0.1–5.0 seconds, then rounding to tenths. Progress 20
        // gives 0.2*4.9+0.1 = 1.08, then 10.8 rounds to 11, which returns 1.1.
        val duration = value * 4.9f + 0.1f
        return if (round) (duration * 10).roundToInt() / 10f else duration
    }

    private fun getProgress(value: Float): Int {
        // The inverse of getDuration, clamped to 0–100. A value of 1.1 gives (1.0/4.9)*100 ≈ 20.4,
        // which rounds to 20. A value of 9 would give 181, which is clamped to 100.
        return (((value - 0.1f) / 4.9f) * 100)
            .roundToInt().coerceAtMost(100).coerceAtLeast(0)
    }
}
