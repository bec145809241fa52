/*
 * Animates the edit screen's preview area (collapse), the content panel below it and the bar views
 * between them among four states: collapsed, expanded, following the bottom panel, and full head.
 * Moves of bottomLayout reach onLayoutChange, which picks a target rectangle and calls
 * followBottom; collapseHead, expandHead and the ivFull click drive the other transitions. Each
 * transition stores its animator in the one valueAnimator field, and every frame sets scale and
 * translation on the views and then calls updateLogo to keep logoGroup pinned to the scaled
 * preview. The matrix and rectF fields are scratch space overwritten on every frame, and
 * isBottomChanging blocks the head transitions while a bottom-following animation is pending or
 * running.
 */
package com.belrofen.video.module.edit.ui.edit

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.edit.databinding.ActivityEditBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.roundToInt

/**
 * Reads views and layout params from the binding in its field initializers and registers itself on
 * bottomLayout in init, so the binding must be inflated before construction.
 */
class EditViewCoordinateHelper(val binding: ActivityEditBinding) : View.OnLayoutChangeListener,
    CoordinateHelper {
    companion object {
        const val TAG = "EditViewCoordinateHelper"
        /**
         * Exactly one of these values is held in state at a time. onLayoutChange never moves state
         * from full head to follow-bottom, so full head survives the bottom panel opening and
         * closing.
         */
        private const val STATE_COLLAPSE: Int = 0
        private const val STATE_EXPAND: Int = 1
        private const val STATE_FOLLOW_BOTTOM: Int = 2
        private const val STATE_FULL_HEAD: Int = 3
    }

    /**
     * Starts true to match the registration in init. Setting false detaches the listener so bottom
     * panel moves stop reaching onLayoutChange; setting true attaches it again.
     */
    var isEnableToFlowBottom: Boolean = true
        set(value) {
            field = value
            if (value) binding.bottomLayout.addOnLayoutChangeListener(this)
            else binding.bottomLayout.removeOnLayoutChangeListener(this)
        }

    /**
     * Checked by collapseHead, expandHead, fullHeadToNormalHead and expandFullHead, which return
     * early while it is set. It is set by onBottomChangeStart and by followBottom, and cleared
     * only when followBottom's animation ends or is cancelled.
     */
    private var isBottomChanging = false
    private var lastTop = 0;
    /**
     * Changes how onLayoutChange detects a move and makes it wait for the soft keyboard to agree;
     * onLayoutChange resets it to false once the panel has shrunk to zero height with the keyboard
     * hidden.
     */
    var isFlowingTextTab = false;

    private val collapse = binding.clPreviewLayout
    private val content = binding.contentLayout
    private val bottomView = binding.bottomLayout
    /**
     * Reused scratch objects. updateLogo overwrites both, so any frame code that reads rectF must
     * finish before it calls updateLogo.
     */
    private val matrix = Matrix()
    private val rectF = RectF()

    /**
     * Used as the length of every transition animation.
     */
    private val duration = 250L

    /**
     * Nothing assigns it until the first transition, hence the isInitialized checks in
     * cancelAnimator and isRunning. expandFullHead attaches an extra listener to whatever animator
     * transformHead has just stored here.
     */
    private lateinit var valueAnimator: ValueAnimator

    /**
     * Pixel values of 36dp, 36dp and 52dp. The two duration heights are applied to durationAnchor
     * by changeDurationHeight; barHeight is how far the top bar slides up.
     */
    private val defaultDurationHeight = getDpf(36)
    private val barHeight = getDpf(36)
    private val fullDurationHeight = getDpf(52)
    /**
     * Read once at construction. Frames divide it by the preview's scale so the outline keeps
     * roughly the same on-screen width: with 4 and a scale of 2 the set width is 2, drawn at 4.
     */
    private val outlineWidth = binding.previewer.outlineWidth
    private var colorAnimator = ValueAnimator()

    /**
     * Only consulted while isFlowingTextTab is set: onLayoutChange follows an opened panel only
     * when this result and the keyboard visibility agree.
     */
    var tabSoftVisibleReceiver: () -> Boolean = { true }

    /**
     * onCollapse fires from collapseHead right after its animation starts, and onExpand from
     * expandHead, not when the animations finish.
     */
    interface OnCoordinateChangeListener {
        fun onCollapse()
        fun onExpand()
    }

    /**
     * Lets head transitions be blocked before the bottom panel's layout actually changes. It does
     * nothing while isFlowingTextTab is set.
     */
    fun onBottomChangeStart() {
        if (!isFlowingTextTab) isBottomChanging = true
    }

    private val coordinateChangeListeners = ArrayList<OnCoordinateChangeListener>()
    private var state = STATE_EXPAND

    /**
     * Views between the preview and the content panel; the transitions move them with the content
     * and fade them in or out.
     */
    private val collapseWeight = listOf(
        binding.switchSubtitle,
        binding.tvDuration,
        binding.ivFull,
        binding.tvSubtitle,
        binding.durationAnchor
    )

    // 正常底层尺寸约束
    private val contentOriginLayoutParams = ConstraintLayout.LayoutParams(content.layoutParams).also { params ->
        params.startToStart = ConstraintSet.PARENT_ID
        params.endToEnd = ConstraintSet.PARENT_ID
        // Starts from content's params as inflated and pins content between switchSubtitle and
        // tabContainer. expandHead applies it.
        params.topToBottom = binding.switchSubtitle.id
        params.bottomToTop = binding.tabContainer.id
        params.topMargin = getDp(8)
    }

    // 提升高度的尺寸约束
    private val contentFullLayoutParams =
        ConstraintLayout.LayoutParams(content.layoutParams).also { params ->
            params.startToStart = ConstraintSet.PARENT_ID
            params.endToEnd = ConstraintSet.PARENT_ID
            params.bottomToBottom = ConstraintSet.PARENT_ID
            // Anchors content from the preview's top to the parent's bottom, so content can cover
            // the preview area; collapseHead applies it.
            params.topToTop = collapse.id
        }

    /**
     * True when previewer's offsetHeight exceeds its offsetWidth; transformHead halves its
     * vertical correction when this is false.
     */
    private fun isVertical(): Boolean {
        return binding.previewer.offsetWidth < binding.previewer.offsetHeight
    }

    private fun updateBackView(isBottomKeep: Boolean) {
    }

    /**
     * ivFull starts selected, which the click handler reads as "head is normal".
     */
    init {
        bottomView.addOnLayoutChangeListener(this)
        binding.ivFull.apply {
            isSelected = true
            setOnClickListener {
                // A fast repeat click is still reported to the tracker but changes nothing.
                if (ClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // isSelected true means the head is normal, so a click switches to full head. The
                // flag then follows the resulting state.
                if (isSelected) expandFullHead() else fullHeadToNormalHead()
                // Reading state afterwards keeps the flag right even when the transition was
                // refused because isBottomChanging was set.
                isSelected = !isFullHead()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Calling cancel on a running ValueAnimator fires onAnimationCancel and then onAnimationEnd,
     * so the end handlers of the interrupted transition run before the next one starts.
     */
    private fun cancelAnimator() {
        if (::valueAnimator.isInitialized && valueAnimator.isRunning) {
            valueAnimator.cancel()
        }
        colorAnimator.cancel()
    }

    private fun changeDurationHeight(isFull: Boolean) {
        val durationAnchor = binding.durationAnchor
        val params = durationAnchor.layoutParams as ConstraintLayout.LayoutParams
        // Reassigning layoutParams requests a new layout, which shifts whatever is constrained to
        // durationAnchor.
        params.height = if (isFull) fullDurationHeight.toInt() else defaultDurationHeight.toInt()
        durationAnchor.layoutParams = params
        binding.bottomLine.isVisible = isFull
    }

    /**
     * Returns the head from full head to normal: scale eases back to 1 from the value captured at
     * start, translation runs from fromY to toY, and content fades in from alpha 0 while sliding
     * back from its captured offset. With a start scale of 1.5, a fraction of 0.5 gives 1.25 and
     * the end gives exactly 1.
     */
    private fun resetHead(
        fromY: Float = collapse.translationY,
        toY: Float = 0f
    ) {
        val scale = collapse.scaleX
        val scaleOffset = scale - 1f
        val contentTranslationY = content.translationY
        // Children are counter-scaled each frame by 1 divided by the preview's scale so they keep
        // their on-screen size; a scale of 2 gives them 0.5. The sequence is filtered again on
        // every frame.
        val chilren = binding.previewer.children.filter { it is ShapeFrameLayout }
        valueAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(duration)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()

        content.visibility = View.VISIBLE
        valueAnimator.addUpdateListener { animator ->
            val animatedFraction = animator.animatedFraction
            val animatedValue = animator.animatedValue as Float
            val toValue = scaleOffset * (1 - animatedFraction) + 1
            // Skips the whole frame rather than writing an infinite or NaN scale into the views.
            if (!toValue.isFinite() || toValue.isNaN()) return@addUpdateListener
            collapse.scaleX = toValue
            collapse.scaleY = toValue

            collapse.translationY = animatedValue
            collapseWeight.forEach { view -> view.translationY = contentTranslationY * (1 - animatedFraction) }
            content.alpha = animatedFraction
            binding.previewer.setOutlineWidth((outlineWidth / collapse.scaleX).roundToInt())
            content.translationY = contentTranslationY * (1 - animatedFraction)

            chilren.forEach {
                val tempScaleX = 1f / collapse.scaleX
                if (tempScaleX.isFinite() && !tempScaleX.isNaN()) {
                    it.scaleX = tempScaleX
                }
                val tempScaleY = 1f / collapse.scaleY
                if (tempScaleY.isFinite() && !tempScaleY.isNaN()) {
                    it.scaleY = tempScaleY
                }
            }
            updateLogo()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Restores visibility and relayout after the head has returned. The point width is set
            // in inverse proportion to the final scale, like the outline width.
            override fun onAnimationEnd(animation: Animator) {
                content.visibility = View.VISIBLE
                collapseWeight.forEach { view -> view.visibility = View.VISIBLE }
                binding.previewer.requestLayout()
                binding.previewer.setOutlinePointWidth((64 / collapse.scaleX).roundToInt())
                updateBackView(false)
                updateLogo()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    private fun setViewMatrix(rectF: RectF, view: View) {
        setView(rectF, view)
        matrix.reset()
        matrix.postScale(view.scaleX, view.scaleY)
        matrix.postTranslate(view.translationX, view.translationY)
    }

    /**
     * Copies the view's layout bounds, ignoring scale and translation, into the given rectangle.
     */
    private fun setView(rectF: RectF, view: View) {
        rectF.set(
            view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat()
        )
    }

    /**
     * Slides the content panel up over the preview, pushes tabContainer down by its own height,
     * fades the bar views out and eases any preview scale back to 1. The preview is left invisible
     * at the end. State changes and listeners fire as soon as the animation starts.
     */
    override fun collapseHead() {
        Log.i(TAG, "collapseHead ${isCollapseHead()}")
        if (isCollapseHead() || isBottomChanging) return
        cancelAnimator()

        // Measured before contentFullLayoutParams is applied, while content still sits below the
        // preview. After the new params move content's top to the preview's top, a translation of
        // fromY keeps it visually where it was: with content.top 900 and collapse.top 100, fromY
        // is 800 and content starts 800 px below its new top.
        val fromY = (content.top - collapse.top)
        val toY = 0

        val bottom = binding.tabContainer.height

        val toScale = collapse.scaleX
        val scaleOffset = collapse.scaleX - 1f

        content.layoutParams = contentFullLayoutParams
        valueAnimator = ValueAnimator.ofFloat(fromY.toFloat(), toY.toFloat()).setDuration(duration)
        val chilren = binding.previewer.children.filter { it is ShapeFrameLayout }
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            val animatedFraction = animator.animatedFraction
            content.translationY = value
            // Moves the preview up by the same distance the content has travelled, so it leaves
            // with the content's edge; at value 400 of 800 both have moved 400 px.
            collapse.translationY = value - fromY
            binding.logoGroup.translationY = value - fromY
            binding.tabContainer.translationY = bottom.toFloat() * animatedFraction
            collapseWeight.forEach { view -> view.alpha = 1f - animatedFraction }

            // With a scale of exactly 1 there is nothing to ease, so scale is left alone.
            if (toScale != 1f) {
                val toValue = scaleOffset * (1 - animatedFraction) + 1
                if (toValue.isFinite() && !toValue.isNaN()) {
                    collapse.scaleX = toValue
                    collapse.scaleY = toValue
                }
            }
            chilren.forEach {
                val tempScaleX = 1f / collapse.scaleX
                if (tempScaleX.isFinite() && !tempScaleX.isNaN()) {
                    it.scaleX = tempScaleX
                }
                val tempScaleY = 1f / collapse.scaleY
                if (tempScaleY.isFinite() && !tempScaleY.isNaN()) {
                    it.scaleY = tempScaleY
                }
            }
            updateLogo()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                collapse.scaleX = 1f
                collapse.scaleY = 1f
                binding.logoGroup.scaleX = 1f
                binding.logoGroup.scaleY = 1f
                // The preview is hidden rather than gone; translateHead's start handler makes it
                // visible again.
                binding.clPreviewLayout.visibility = View.INVISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.ivFull.isSelected = true
                binding.previewer.setOutlinePointWidth((64 / collapse.scaleX).roundToInt())
                collapseWeight.forEach { view -> view.translationY = 0f }

                updateBackView(false)
                updateLogo()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
        state = STATE_COLLAPSE
        onCollapseInvoke()
    }

    /**
     * Reverses collapseHead. After a collapse the preview's translation is minus the collapse
     * distance, so animating it back to 0 with content on its original anchors carries content
     * down from the preview's top to its normal place.
     */
    override fun expandHead() {
        if (isExpandHead() || isBottomChanging) return
        content.layoutParams = contentOriginLayoutParams
        translateHead(collapse.translationY, 0f)
        onExpandInvoke()
    }

    fun isFullHead(): Boolean = state == STATE_FULL_HEAD
    fun isExpandHead(): Boolean = state == STATE_EXPAND
    /**
     * Only the ivFull click calls this, when ivFull is unselected. State becomes expand as soon as
     * the animation starts.
     */
    private fun fullHeadToNormalHead() {
        if (isExpandHead() || isBottomChanging) return
        resetHead()
        changeDurationHeight(false)
        state = STATE_EXPAND

    }

    /**
     * Grows the preview downward toward tabContainer, leaving room for the taller 52dp duration
     * bar, while content fades out. The target offset is the gap between the preview's current
     * bottom, including translation, and that limit.
     */
    private fun expandFullHead() {
        if (isFullHead() || isBottomChanging) return
        binding.previewer.unSelect()
        content.isVisible = false
        transformHead(
            0f, binding.tabContainer.top - collapse.bottom - collapse.translationY - fullDurationHeight, false
        )
        // Attached after transformHead has already started the animator; the end callback still
        // arrives and removes content from layout once it has faded.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                content.isGone = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        changeDurationHeight(true)
        state = STATE_FULL_HEAD
    }

    private fun transformHead(
        fromY: Float, toY: Float, isBackVisible: Boolean
    ) {
        // Chooses the scale at which the preview's height grows by toY minus fromY: with height
        // 600, current scale 1 and a move of 300, the target scale is 900 / 600 = 1.5.
        val scaleOffset = (collapse.height * collapse.scaleX + (toY - fromY)) / collapse.height - 1f
        val startScale = collapse.scaleX
        // Caps the scale so the previewer's content width never exceeds the preview's width: width
        // 1080 and offsetWidth 720 allow at most 1.5.
        val maxScaleX = collapse.width.toFloat() / binding.previewer.offsetWidth
        val chilren = binding.previewer.children.filter { it is ShapeFrameLayout }
        valueAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(duration)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()

        content.visibility = View.VISIBLE
        valueAnimator.addUpdateListener { animator ->
            setView(rectF, collapse)
            val value = animator.animatedValue as Float
            val animatedFraction = animator.animatedFraction
            // Scale moves linearly from its starting value to the target, then the cap is applied.
            val toValue = (startScale + (scaleOffset + 1 - startScale) * animatedFraction).coerceAtMost(maxScaleX)
            if (!toValue.isFinite() || toValue.isNaN()) return@addUpdateListener
            collapse.scaleX = toValue
            collapse.scaleY = toValue

            matrix.reset()
            matrix.postScale(toValue, toValue, rectF.centerX(), rectF.centerY())
            matrix.postTranslate(0f, value)
            matrix.mapRect(rectF)
            // Scales the layout rectangle about its center, shifts it by the animated value, and
            // uses the mapped top minus the layout top as the translation, halved when content is
            // not taller than wide.
            collapse.translationY = (rectF.top - collapse.top).let { if (!isVertical()) it / 2 else it }
            collapseWeight.forEach { view -> view.translationY = value }
            content.translationY = value
            content.alpha = 1 - animatedFraction
            binding.previewer.setOutlineWidth((outlineWidth / collapse.scaleX).toInt() + 1)

            chilren.forEach {
                val tempScaleX = 1f / collapse.scaleX
                if (tempScaleX.isFinite() && !tempScaleX.isNaN()) {
                    it.scaleX = tempScaleX
                }
                val tempScaleY = 1f / collapse.scaleY
                if (tempScaleY.isFinite() && !tempScaleY.isNaN()) {
                    it.scaleY = tempScaleY
                }
            }
            updateLogo()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                content.alpha = 1f
                binding.previewer.requestLayout()
                binding.previewer.setOutlinePointWidth((64 / collapse.scaleX).roundToInt())
                collapseWeight.forEach { view -> view.visibility = View.VISIBLE }
                updateBackView(isBackVisible)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    /**
     * Animates the preview, content and logo from fromY to toY together while tabContainer returns
     * from its current offset to 0 and the bar views fade in. It cancels any running transition
     * first and resets the duration bar before starting.
     */
    private fun translateHead(
        fromY: Float, toY: Float
    ) {
        cancelAnimator()
        val start = binding.tabContainer.translationY
        valueAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(duration)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            val animatedFraction = animator.animatedFraction

            collapse.translationY = value
            content.translationY = value
            binding.logoGroup.translationY = value
            binding.tabContainer.translationY = start * (1 - animatedFraction)
            collapseWeight.forEach { it.alpha = animatedFraction }
            updateLogo()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Undoes the invisibility that collapseHead leaves on the preview.
                collapse.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                updateBackView(false)
                content.isVisible = true
                updateLogo()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        changeDurationHeight(false)
        valueAnimator.start()
        state = STATE_EXPAND
    }

    private fun onCollapseInvoke() {
        coordinateChangeListeners.forEach { it.onCollapse() }
    }

    private fun onExpandInvoke() {
        coordinateChangeListeners.forEach { it.onExpand() }
    }

    /**
     * The save state and export views appear only when the bottom panel has no height; the three
     * export views also need LanguageInstance.isDesigner().
     */
    private fun updateTop(isChange: Boolean) {
        binding.tvSaveState.isInvisible = !isChange
        binding.tvSceneExport.isVisible = isChange && LanguageInstance.isDesigner()
        binding.tvProjectExport.isVisible = isChange && LanguageInstance.isDesigner()
        binding.tvProjectBitRate.isVisible = isChange && LanguageInstance.isDesigner()
    }

    /**
     * Finds the preview's on-screen rectangle, scaled about its center and then translated, and
     * places logoGroup at the previewer's offsetLeft and offsetBottom point inside it, scaled to
     * match. With offsetLeft 50, previewer width 1000, mapped width 1500 and mapped left -250,
     * newLeft is 0.05 × 1500 − 250 = −175.
     */
    private fun updateLogo() {
        setView(rectF, collapse)
        matrix.reset()
        matrix.postScale(collapse.scaleX, collapse.scaleY, rectF.centerX(), rectF.centerY())
        matrix.postTranslate(collapse.translationX, collapse.translationY)
        matrix.mapRect(rectF)

        val scale = collapse.scaleX
        binding.logoGroup.scaleX = scale
        binding.logoGroup.scaleY = scale

        val newLeft = binding.previewer.offsetLeft.toFloat() / binding.previewer.width * rectF.width() + rectF.left
        val newTop = binding.previewer.offsetBottom.toFloat() / binding.previewer.height * rectF.height() + rectF.top
        // logoGroup also scales about its own center, which moves its left edge inward and its
        // bottom edge down by half the growth; these terms cancel that so the scaled logo's left
        // and bottom edges land exactly on newLeft and newTop.
        val logoX = (scale - 1) * binding.logoGroup.width / 2f
        val logoY = (scale - 1) * binding.logoGroup.height / 2f
        binding.logoGroup.translationX = newLeft - binding.logoGroup.left + logoX
        binding.logoGroup.translationY = newTop - binding.logoGroup.bottom - logoY
    }

    /**
     * Animates the preview so that its on-screen rectangle runs from where it is now to
     * toTopY..toBottomY, scaling it so its height fits and capping the scale by width. The
     * optional callbacks receive each frame's fraction and the end of the animation.
     */
    private fun followBottom(
        toBottomY: Float, toTopY: Float, vertical: Boolean, isChange: Boolean,
        onUpdate: ((value: Float) -> Unit)? = null, onEnd: (() -> Unit)? = null
    ) {

        val currentRectF = RectF()
        matrix.reset()
        setView(currentRectF, collapse)
        matrix.postScale(collapse.scaleX, collapse.scaleY, currentRectF.centerX(), currentRectF.centerY())
        matrix.postTranslate(collapse.translationX, collapse.translationY)
        matrix.mapRect(currentRectF)

        // Both are offsets from the preview's layout bottom: where its scaled bottom is now and
        // where it must end.
        val fromY = currentRectF.bottom - collapse.bottom
        val toY = toBottomY - collapse.bottom

        val startY = currentRectF.top - collapse.top
        // The top travels linearly from startY to startY plus endY, which is how far the current
        // top is from toTopY.
        val endY = (toTopY - currentRectF.top).roundToInt()
        Log.i(TAG, "topOffset = $endY , startTop = $startY   , ${toTopY - currentRectF.top}")
        // Final scale that fits the layout height into the target span; tempScaleX is how much
        // scale must still be shed, capped as in transformHead. With height 800 and a target of
        // 100 to 500, the final scale is 0.5; from scale 1 the difference is 0.5, so a fraction of
        // 0.5 gives 0.75.
        val tempScaleY = (toBottomY - toTopY) / collapse.height
        val maxScaleX = collapse.width.toFloat() / binding.previewer.offsetWidth

        val tempScaleX = (collapse.scaleY - tempScaleY).coerceAtMost(maxScaleX)

        val chilren = binding.previewer.children.filter { it is ShapeFrameLayout }
        // Jumps, not animated: tabContainer returns to 0 when the panel closes and is pushed down
        // 60dp when it opens.
        binding.tabContainer.translationY = if (isChange) 0f else getDpf(60)
        valueAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(duration)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()

        valueAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            val animatedFraction = animator.animatedFraction
            val toValue = (tempScaleY + tempScaleX * (1 - animatedFraction)).coerceAtMost(maxScaleX)
            if (!toValue.isFinite() || toValue.isNaN()) return@addUpdateListener
            collapse.scaleX = toValue
            collapse.scaleY = toValue

            matrix.reset()
            setView(rectF, collapse)
            matrix.postScale(toValue, toValue, rectF.centerX(), rectF.centerY())
            matrix.postTranslate(0f, startY + endY * animatedFraction)
            if (!vertical) {
                matrix.postTranslate(0f, value)
            }
            matrix.mapRect(rectF)

            // 顶部栏随底部变化收起或还原
            if (isChange && binding.tvExport.translationY != 0f) {
                binding.tvExport.translationY = -barHeight * (1 - animatedFraction)
                binding.tvVideoPreview.translationY = -barHeight * (1 - animatedFraction)
                binding.ivClose.translationY = -barHeight * (1 - animatedFraction)
                binding.headBack.translationY = -barHeight * (1 - animatedFraction)
            } else if (!isChange && binding.tvExport.translationY != -barHeight) {
                binding.tvExport.translationY = -barHeight * animatedFraction
                binding.tvVideoPreview.translationY = -barHeight * animatedFraction
                binding.ivClose.translationY = -barHeight * animatedFraction
                binding.headBack.translationY = -barHeight * animatedFraction
            }

            val bottomOffset = rectF.bottom - collapse.bottom
            collapseWeight.forEach { view -> view.translationY = value }
            // The preview's translation is the mapped bottom minus the layout bottom, halved when
            // vertical is false.
            collapse.translationY = if (!vertical) bottomOffset / 2 else bottomOffset
            content.translationY = value
            binding.previewer.setOutlineWidth((outlineWidth / collapse.scaleX).toInt() + 1)

            chilren.forEach {
                val childScaleX = 1f / collapse.scaleX
                if (childScaleX.isFinite() && !childScaleX.isNaN()) {
                    it.scaleX = childScaleX
                }
                val childScaleY = 1f / collapse.scaleY
                if (childScaleY.isFinite() && !childScaleY.isNaN()) {
                    it.scaleY = childScaleY
                }
            }
            onUpdate?.invoke(animatedFraction)
            updateLogo()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isBottomChanging = false
                binding.previewer.requestLayout()
                binding.previewer.setOutlinePointWidth((64 / collapse.scaleX).roundToInt())
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // A separate listener clears the flag on cancel too, although cancel also reaches
        // onAnimationEnd above.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                isBottomChanging = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        valueAnimator.start()
        // Set after start, so a head transition requested during the animation is refused until
        // end or cancel clears it.
        isBottomChanging = true
    }

    // 底部布局位置变化时，预览区跟随底部缩放移动
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The panel's height; zero means it is closed.
        val offset = bottom - top
        val isVisible = offset != 0
        // Outside the text tab, a move that keeps the height is ignored: top 1200 to 1000 with
        // bottom 1800 to 1600 keeps a 600 px height and is not a change.
        val isChange = if (isFlowingTextTab) {
            top != oldTop
        } else {
            top != oldTop && top - bottom != oldTop - oldBottom
        }
        if (!isChange) return
        Log.i(TAG, "isChange  $isChange  $isVisible")
        cancelAnimator()
        // content's context must be the Activity itself; the cast fails for a wrapped context.
        val softInputVisible = KeyboardUtils.isSoftInputVisible(content.context as Activity)
        val vertical = binding.previewer.offsetWidth < binding.previewer.offsetHeight
        updateTop(offset <= 0)
        val tabSoftVisible = tabSoftVisibleReceiver()
        val update = { _: Float -> }
        val onEnd = { updateBackView(isVisible) }
        if (!isFlowingTextTab) {
            if (isVisible) {
                // An open panel pulls the preview's bottom up to the panel's top, while its top
                // may rise by 36dp, the space the top bar frees as it slides up.
                followBottom(top.toFloat(), collapse.top.toFloat() - getDp(36), vertical, false, update, onEnd)
                if (!isFullHead()) state = STATE_FOLLOW_BOTTOM
            } else if (isFullHead()) {
                // With the panel closed, a full head returns to its full-head bottom limit instead
                // of its layout bounds.
                followBottom(
                    binding.tabContainer.top - fullDurationHeight, collapse.top.toFloat(), vertical, true,
                    update, onEnd
                )
            } else {
                followBottom(collapse.bottom.toFloat(), collapse.top.toFloat(), vertical, true, update, onEnd)
                state = STATE_EXPAND
            }
        } else if (isVisible) {
            // With the text tab, the preview follows the opened panel only when the tab's flag and
            // the keyboard visibility agree, both true or both false.
            if (tabSoftVisible && softInputVisible || !tabSoftVisible && !softInputVisible) {
                followBottom(top.toFloat(), collapse.top.toFloat() - getDp(36), vertical, false, update, onEnd)
                if (!isFullHead()) state = STATE_FOLLOW_BOTTOM
            }
        } else if (isFullHead()) {
            // In the text tab, the preview stays put while the keyboard is still showing; once it
            // is hidden, following ends and the text-tab mode is dropped.
            if (!softInputVisible) {
                followBottom(
                    binding.tabContainer.top - fullDurationHeight, collapse.top.toFloat(), vertical, true,
                    update, onEnd
                )
                if (isFlowingTextTab) isFlowingTextTab = false
            }
        } else if (!softInputVisible) {
            followBottom(collapse.bottom.toFloat(), collapse.top.toFloat(), vertical, true, update, onEnd)
            state = STATE_EXPAND
            if (isFlowingTextTab) isFlowingTextTab = false
        }
        lastTop = top
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice; remove drops only one copy.
     */
    override fun addOnCoordinateChangeListener(listener: OnCoordinateChangeListener) {
        coordinateChangeListeners.add(listener)
    }

    override fun removeOnCoordinateChangeListener(listener: OnCoordinateChangeListener) {
        coordinateChangeListeners.remove(listener)
    }

    fun isCollapseHead(): Boolean = state == STATE_COLLAPSE

    fun isFollowBottom(): Boolean = state == STATE_FOLLOW_BOTTOM

    /**
     * Uses or without short-circuit; false until the first transition creates an animator.
     */
    fun isRunning() =
        if (!::valueAnimator.isInitialized) false
        else valueAnimator.isRunning or valueAnimator.isStarted
}
