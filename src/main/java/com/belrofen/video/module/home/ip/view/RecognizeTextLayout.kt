/*
 * Animates this layout's visibility changes. setVisibility turns VISIBLE into a fade-in and any
 * other value into a fade-out, and moves the first child, if there is one, along with the layout.
 * Each direction builds its AnimatorSet lazily and reuses it afterwards. The real visibility is
 * set through the superclass at the start of a show and at the end or cancel of a hide, so the
 * layout stays drawn while it fades out.
 */
package com.belrofen.video.module.home.ip.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

class RecognizeTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var hideAnimator: AnimatorSet? = null
    /**
     * Visibility to apply when the hide finishes. It is refreshed on every hide because the
     * listeners that read it are created only once.
     */
    private var hideVisibility: Int = View.GONE
    private var showAnimator: AnimatorSet? = null
    private var targetView: View? = null

    init {
        // Consume all touches so they don't reach the views underneath
        setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * The set is built on the first hide only. Its listeners apply the visibility value passed on
     * the most recent call.
     */
    private fun hide(visibility: Int) {
        hideVisibility = visibility
        // targetView and its height are read only when the set is built, so later size changes
        // don't alter the slide distance.
        if (hideAnimator == null) {
            hideAnimator = AnimatorSet()
            // The explicit start value makes each run jump to full alpha first, even if a show is
            // still fading in.
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(300L)
            if (targetView != null) {
                val targetViewHeight = targetView!!.height
                val animator1 =
                    ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).setDuration(500L)
                val animator2 = ObjectAnimator.ofFloat(
                    targetView,
                    "translationY",
                    0f,
                    -targetViewHeight / 2f
                ).setDuration(500L)
                hideAnimator!!.playTogether(animator, animator1, animator2)
            } else {
                hideAnimator!!.play(animator)
            }
            hideAnimator!!.interpolator = AccelerateInterpolator()
            hideAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // Calls the superclass directly, because the overridden setVisibility would
                    // start another hide instead of changing the visibility.
                    super@RecognizeTextLayout.setVisibility(hideVisibility)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })

            hideAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {
                    // A cancelled hide still ends on the hidden visibility, so
                    // setVisibility(VISIBLE) passes through that state before the show's start
                    // listener sets it back.
                    super@RecognizeTextLayout.setVisibility(hideVisibility)

                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        hideAnimator?.start()

    }

    private fun show(visibility: Int) {
        // The start listener keeps the visibility from the first call. setVisibility only ever
        // passes VISIBLE here.
        if (showAnimator == null) {

            showAnimator = AnimatorSet()
            val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300L)
            if (targetView != null) {
                val durationOfTranslate = 600L
                val animator1 =
                    ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f).setDuration(600L)
                // Slides the child down from 100 px above its place while it fades in.
                val animator2 = ObjectAnimator.ofFloat(
                    targetView,
                    "translationY",
                    -100f,
                    0f
                ).setDuration(durationOfTranslate)
                showAnimator!!.playTogether(animator, animator1, animator2)
            } else {
                showAnimator!!.play(animator)
            }
            showAnimator!!.interpolator = AccelerateDecelerateInterpolator()
            showAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Made visible at the start so that the fade-in is drawn.
                    super@RecognizeTextLayout.setVisibility(visibility)
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        showAnimator?.start()

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child is animated along with the layout. A layout with no children
        // animates only its own alpha.
        targetView = getChildAt(0)
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Cancelling first applies any pending hidden visibility before show's start listener
            // restores VISIBLE.
            hideAnimator?.cancel()
            show(visibility)
        } else {
            hide(visibility)
        }
    }

}
