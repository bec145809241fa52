/*
 * Builds a square grid cell for an image thumbnail entirely in code. The cell stacks a full-size
 * background view carrying a selector drawable, a rounded ShapeableImageView inset 2dp on each
 * side, and a 45dp check TextView centered on top. Children draw in the order they are added, so
 * later ones cover earlier ones. Callers bind the picture through imageView and find the other
 * children by their ids.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.R
import com.belrofen.video.module.common.opt.setResourceToBackground
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

//图片 缩略图Holder
class ItemGridImageView(context: Context) : FrameLayout(context) {

    companion object {
        //圆角外扣值
        private val appearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(8.dpf)
            setAllCorners(RoundedCornerTreatment())
        }.build()
    }

    val imageView: ImageView

    init {
        // Match-parent in both directions, although the final height comes from onMeasure below.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        val mRlItemview = View(context)
        mRlItemview.id = R.id.rlItemview
        mRlItemview.setResourceToBackground(R.drawable.ps_item_selector)

        val rlItemviewParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        addView(mRlItemview, rlItemviewParams)

        imageView = ShapeableImageView(context).apply {
            id = R.id.ivPicture
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = Companion.appearanceModel
        }

        val ivPictureParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ).apply {
            // The 2dp inset leaves a thin ring of the selector background visible around the
            // picture.
            setMargins(2.dp, 2.dp, 2.dp, 2.dp)
        }
        addView(imageView, ivPictureParams)

        val mButtonView = TextView(context)
        mButtonView.id = R.id.btnCheck

        val buttonViewParams =
            LayoutParams(45.dp, 45.dp).apply {
                gravity = Gravity.CENTER
            }
        addView(mButtonView, buttonViewParams)
    }

    //高度与宽度一致，保持正方形
    public override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // The width spec is passed for both dimensions and the height spec is ignored, so a width
        // spec of exactly 120px yields a 120x120 cell.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
