/*
 * Turns seek-bar progress into either a text size or a stroke width for the editor's selected
 * item, chosen by the fragment's type. It also shows the resulting value in the fragment's size
 * label. Nothing happens unless the fragment is attached to an EditActivity.
 */
package com.belrofen.video.module.edit.ui

import android.widget.SeekBar

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.belrofen.video.module.edit.di.setSelectStrokeWidth
import com.belrofen.video.module.edit.di.setSelectTextSize
import kotlin.math.max

class TextConfigSeekBarListener(private val fragment: TextConfigFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        (fragment.activity as? EditActivity)?.let { act ->
            when (fragment.type) {
                0 -> {
                    // Text size range starts at 6
                    val value = max(progress, 0) + 6
                    act.previewer().setSelectTextSize(value)
                    fragment.binding.tvSizeValue.text = value.toString()
                }

                1 -> {
                    // Stroke width maps progress one to one, with negative progress clamped to 0,
                    // so progress 12 gives width 12.
                    val value = max(progress, 0) + 0
                    act.previewer().setSelectStrokeWidth(value)
                    fragment.binding.tvSizeValue.text = value.toString()
                }

                else -> {}
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Only the end of a drag is reported to analytics, recorded as a click on the seek bar.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
