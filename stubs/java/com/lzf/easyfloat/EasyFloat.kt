// Stand-in for EasyFloat (JitPack only, not served): the float is laid over the activity's content, not in a window of its own.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belrofen.video.module.project.R

object EasyFloat {
    fun with(activity: Activity) = Builder(activity)

    class Builder(private val activity: Activity) {
        private var layoutId = 0
        private var tag: String? = null
        private var dragEnable = true
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var callbacks = Callbacks()

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        /** The callers read it back with getTag(R.id.float_window_tag) from the float or any view in it. */
        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        /** The offsets move the float from where the gravity puts it, in pixels. */
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks = Callbacks().apply(builder) }

        // Nothing here checks the layout or the tag: a layout ID of 0 makes the inflate throw, and
        // a tag already showing gets a second float, whereas EasyFloat reports a missing layout or
        // a repeated tag through createResult with false and shows nothing.
        fun show() {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            val float = FloatLayout(activity, dragEnable, callbacks.touch)
            LayoutInflater.from(activity).inflate(layoutId, float, true)
            float.translationX = offsetX.toFloat()
            float.translationY = offsetY.toFloat()
            tagAll(float)
            content.addView(float, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            callbacks.created?.invoke(true, float, null)
        }

        private fun tagAll(view: View) {
            view.setTag(R.id.float_window_tag, tag)
            if (view is ViewGroup) for (i in 0 until view.childCount) tagAll(view.getChildAt(i))
        }
    }

    class Callbacks {
        internal var created: ((isCreated: Boolean, view: View?, message: String?) -> Unit)? = null
        internal var touch: ((view: View, event: MotionEvent) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, view: View?, message: String?) -> Unit) {
            created = action
        }

        /** Hears every touch on the float, those that its buttons take too. */
        fun touchEvent(action: (view: View, event: MotionEvent) -> Unit) {
            touch = action
        }
    }

    @SuppressLint("ViewConstructor")
    private class FloatLayout(
        context: Context,
        private val dragEnable: Boolean,
        private val touch: ((View, MotionEvent) -> Unit)?,
    ) : FrameLayout(context) {
        private var lastX = 0f
        private var lastY = 0f

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            touch?.invoke(this, event)
            if (dragEnable && event.actionMasked == MotionEvent.ACTION_MOVE) {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
            }
            lastX = event.rawX
            lastY = event.rawY
            return super.dispatchTouchEvent(event)
        }
    }
}
