/*
 * Builds a square grid cell for a video thumbnail. It has the same background, rounded picture and
 * centered check button as the image cell, plus two overlays. The first is a dark mask over the
 * picture, hidden until a caller shows it. The second is a duration label pinned to the bottom-end
 * corner. Children are added as background, picture, check button, mask, then duration, so the
 * mask covers the picture and check button and the duration draws above everything. Unlike the
 * image cell, init sets no layout params on the cell itself, so whoever creates it supplies them.
 * Callers bind through imageView, filterMask and tvDuration.
 */
package com.luck.picture.lib.adapter.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.R
import com.belrofen.video.module.common.opt.setResourceToBackground
import com.belrofen.video.module.common.opt.setResourceToView
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

//视频 缩略图Holder
class ItemGridVideoView(context: Context) : FrameLayout(context) {

    companion object {
        //圆角外扣值
        private val appearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(8.dpf)
            setAllCorners(RoundedCornerTreatment())
        }.build()
    }

    val imageView: ImageView
    /**
     * Typed as View but built as an ImageView, and it starts GONE.
     */
    val filterMask: View
    val tvDuration: TextView

    init {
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

        // The mask has its own rounded background rather than the shape model, so its corners come
        // from cornerRadius below.
        filterMask = ImageView(context).apply {
            id = R.id.vw_filter_mask
            visibility = View.GONE
            background = GradientDrawable().apply {
                // The literal exceeds Int range as a Long, hence toInt(). Alpha CC is 204 of 255,
                // about 80% opaque black.
                setColor(0xCC000000.toInt())
                // This matches the picture's 8dp corner size, so the mask's corners line up with
                // the rounded picture under it.
                cornerRadius = 8.dpf
            }
            // CENTER draws the icon at its own size in the middle, without scaling it to the mask.
            scaleType = ImageView.ScaleType.CENTER
            setResourceToView(com.belrofen.video.module.res.R.drawable.ic24_edit_none)
        }
        val filterMaskParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ).apply {
            // This is the same 2dp inset as the picture, so the mask covers exactly the picture's
            // area.
            setMargins(2.dp, 2.dp, 2.dp, 2.dp)
        }
        addView(filterMask, filterMaskParams)

        tvDuration = TextView(context).apply {
            id = R.id.tv_duration
            setResourceToBackground(R.drawable.ps_vedio_time)
            gravity = Gravity.CENTER
            setPadding(4.dp, 2.dp, 4.dp, 2.dp)
            setTextColor(Color.WHITE)
            // The size is given in pixels converted from 10dp, so it follows screen density but
            // not the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 10.dpf)
        }
        val tvDurationParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // END rather than RIGHT, so the label moves to the bottom-left in right-to-left
            // layouts.
            gravity = Gravity.BOTTOM or Gravity.END
            marginEnd = 2.dp
            bottomMargin = 2.dp
        }
        addView(tvDuration, tvDurationParams)
    }

    //高度与宽度一致，保持正方形
    public override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // The width spec is used for height too, keeping the cell square whatever height the
        // parent offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
