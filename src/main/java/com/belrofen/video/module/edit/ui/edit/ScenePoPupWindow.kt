/*
 * A popup with copy and delete actions, wired once to callbacks that setOnCopy and setOnDelete can
 * replace later. showAtTopCenter hides delete when asked and measures the content. It then places
 * the popup centred over the anchor, with its bottom edge at the anchor's top.
 */
package com.belrofen.video.module.edit.ui.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import com.belrofen.video.module.edit.databinding.PopSceneMenuBinding

/**
 * The menu over a tapped scene of the strip: copy the scene, or delete it when it is not the
 * only one.
 */
class ScenePoPupWindow(context: Context) : PopupWindow(context) {
    private val binding = PopSceneMenuBinding.inflate(LayoutInflater.from(context))
    private var onCopy: () -> Unit = {}
    private var onDelete: () -> Unit = {}

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touch, focus and a background together let a tap outside close the popup.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvCopy.setOnClickListener { onCopy() }
        binding.tvDelete.setOnClickListener { onDelete() }
    }

    fun setOnCopy(block: () -> Unit) {
        onCopy = block
    }

    fun setOnDelete(block: () -> Unit) {
        onDelete = block
    }

    fun showAtTopCenter(anchor: View, deleteEnable: Boolean) {
        binding.tvDelete.isVisible = deleteEnable
        val root = binding.root
        // Measured before showing, because placement needs measuredWidth and measuredHeight.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // An anchor at x 100 that is 200 wide, with a 120-wide menu, gives x = 100 + (200 - 120) /
        // 2 = 140.
        val x = location[0] + (anchor.width - root.measuredWidth) / 2
        val y = location[1] - root.measuredHeight
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}
