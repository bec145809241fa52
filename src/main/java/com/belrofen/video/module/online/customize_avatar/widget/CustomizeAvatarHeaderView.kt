/*
 * Shows a horizontally scrolling header of three steps and marks one as current. setCurrentStep
 * colours that step's label orange and the other two grey, then scrolls so the chosen step sits
 * near the left edge. Touches are swallowed, so the scroll position changes only through
 * setCurrentStep.
 */
package com.belrofen.video.module.online.customize_avatar.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.HorizontalScrollView

import app.logging.AppLogger

import com.belrofen.video.module.customize_avatar.databinding.ItemCustomizeAvatarHeaderBinding
import com.ws.libs.utils.getDp

class CustomizeAvatarHeaderView constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    companion object {
        private const val TAG = "CustomizeAvatarHeaderView"
    }

    /**
     * Inflated straight into this view, so the step labels and containers are its children.
     */
    private val binding = ItemCustomizeAvatarHeaderBinding.inflate(LayoutInflater.from(context), this)

    fun setCurrentStep(step: Int) {
        val runnable = Runnable {
            val orange = Color.parseColor("#FF6940")
            val grey = Color.parseColor("#3DFFFFFF")
            when (step) {
                0 -> {
                    binding.tvStep1.setTextColor(orange)
                    binding.tvStep2.setTextColor(grey)
                    binding.tvStep3.setTextColor(grey)

                    scrollTo(0, 0)
                }

                1 -> {
                    binding.tvStep1.setTextColor(grey)
                    binding.tvStep2.setTextColor(orange)
                    binding.tvStep3.setTextColor(grey)

                    // Leaves 56dp of the previous step visible. For example, with the container's
                    // left at 400px and 56dp equal to 168px, scrollX becomes 232.
                    scrollTo(binding.stepContainer2.left - 56.getDp(), 0)
                }

                2 -> {
                    binding.tvStep1.setTextColor(grey)
                    binding.tvStep2.setTextColor(grey)
                    binding.tvStep3.setTextColor(orange)

                    scrollTo(binding.stepContainer3.left - 56.getDp(), 0)
                }

                else -> AppLogger.log(TAG, "not support step: $step")
            }
        }

        // Defer until laid out so the step containers have valid positions
        if (width <= 0) {
            post(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Returns true without calling super, so dragging never scrolls the header.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
