/*
 * Switches the simple edit screen between an expanded head, where the previewer shows and the
 * content sits between the operator bar and the resource container, and a collapsed head, where
 * the content is pinned under the title down to the parent's bottom. Each switch swaps the
 * content's constraint set, offsets it by the jump distance so it stays visually in place, then
 * slides it back to zero with one shared animator. The two public state methods hook extra update
 * and end listeners onto that animator for fading and visibility. Registered listeners are told
 * after the animation starts.
 */
package com.belrofen.video.module.edit.ui.simple

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import com.belrofen.video.module.edit.databinding.ActivitySimpleEditBinding
import com.belrofen.video.module.edit.ui.edit.CoordinateHelper
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper.OnCoordinateChangeListener

class SimpleCoordinateHelper(
    val binding: ActivitySimpleEditBinding
) : CoordinateHelper {
    private val content = binding.contentContainer
    private val previewer = binding.previewer
    /**
     * Views that fade in while collapsing and fade out while expanding.
     */
    private val barViews = arrayListOf(
        binding.barBack, // 返回按钮
        binding.ivChevron, // 下划按钮
        binding.tvEditDuration, // 视频时间
        binding.tvEditTitle // 标题
    )

    /**
     * True while the head is collapsed; both getters below and the early returns read it.
     */
    private var isFull = false
    private var animator: ValueAnimator? = null
    /**
     * Asked on each expand whether the resource container should reappear.
     */
    var resourceContainerGetVisible: () -> Boolean = { true }

    /**
     * Built once from the content's layout params at construction; reassigning it later triggers a
     * relayout into the expanded position.
     */
    private val contentOriginLayoutParams = ConstraintLayout.LayoutParams(content.layoutParams).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToBottom = binding.vOperatorBar.id
        bottomToTop = binding.resourceContainer.id
    }
    private val contentFullLayoutParams = ConstraintLayout.LayoutParams(content.layoutParams).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        topToBottom = binding.tvEditTitle.id
    }

    /**
     * Holds each listener at most once; adding a duplicate is ignored.
     */
    private val coordinateChangeListeners = arrayListOf<OnCoordinateChangeListener>()
    override fun addOnCoordinateChangeListener(listener: OnCoordinateChangeListener) {
        if (!coordinateChangeListeners.contains(listener)) {
            coordinateChangeListeners.add(listener)
        }
    }

    override fun removeOnCoordinateChangeListener(listener: OnCoordinateChangeListener) {
        coordinateChangeListeners.remove(listener)
    }

    val isCollapseHead: Boolean
        get() = isFull

    val isExpandHead: Boolean
        get() = !isFull

    override fun collapseHead() {
        if (isFull) return
        isFull = true

        // Example: content top 600, title bottom 200 gives 400, so after relayout the content
        // starts 400 below its new top, where it was, and slides up to 0.
        val halfDistance = (content.top - binding.tvEditTitle.bottom).toFloat()
        content.translationY = halfDistance

        binding.resourceContainer.isVisible = false
        binding.flGenerate.isVisible = false
        binding.tvComplete.isVisible = true
        binding.groupBar.isVisible = true
        binding.ivClose.isVisible = true

        // The new params must be set before the animator is created so the translation runs
        // against the new layout.
        content.layoutParams = contentFullLayoutParams
        translateContent()

        // Runs on the animator just created by translateContent; the previewer moves from 0 to
        // minus halfDistance, rising with the content while fading out.
        animator?.addUpdateListener {
            val value = it.animatedValue as? Float ?: 0f
            previewer.translationY = (value - halfDistance)
            binding.logoGroup.translationY = previewer.translationY

            val progress = it.animatedFraction

            previewer.alpha = 1 - progress
            binding.ivClose.alpha = 1 - progress
            barViews.forEach { item ->
                item.alpha = progress
            }
        }
        animator?.doOnEnd {
            binding.ivClose.isVisible = false
            binding.groupBar.isVisible = true
        }

        coordinateChangeListeners.forEach { listener ->
            listener.onCollapse()
        }
    }

    override fun expandHead() {
        if (!isFull) return
        isFull = false

        // Measured in the collapsed layout, so the content begins at its old position once the
        // original constraints apply.
        val distance = (content.top - previewer.bottom).toFloat()
        content.translationY = distance
        content.layoutParams = contentOriginLayoutParams

        previewer.isVisible = true
        binding.flGenerate.isVisible = true
        binding.tvComplete.isVisible = false

        binding.resourceContainer.isVisible = resourceContainerGetVisible.invoke()
        binding.ivClose.isVisible = true
        binding.groupBar.isVisible = true

        translateContent()

        // The previewer slides from the same offset to 0 and fades in as the bar views fade out.
        animator?.addUpdateListener {
            val value = it.animatedValue as? Float ?: 0f
            previewer.translationY = value
            binding.logoGroup.translationY = previewer.translationY

            val progress = it.animatedFraction

            previewer.alpha = progress
            binding.resourceContainer.alpha = progress
            binding.ivClose.alpha = progress
            barViews.forEach { item ->
                item.alpha = 1 - progress
            }

        }
        animator?.doOnEnd {
            binding.ivClose.isVisible = true
            binding.groupBar.visibility = View.INVISIBLE
        }

        coordinateChangeListeners.forEach { listener ->
            listener.onExpand()
        }
    }

    /**
     * Animates the content's translationY from its current value to distance over 300 ms and
     * stores the animator so callers can attach their listeners to it.
     */
    private fun translateContent(distance: Float = 0f): ValueAnimator {
        // Cancelling stops two animators fighting over translationY. The old animator's doOnEnd
        // actions are removed first, so they do not override the visibility set for this run.
        animator?.removeAllListeners()
        animator?.cancel()
        return ValueAnimator.ofFloat(content.translationY, distance).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 0f
                content.translationY = value
            }
            start()
        }.also {
            animator = it
        }
    }

}
