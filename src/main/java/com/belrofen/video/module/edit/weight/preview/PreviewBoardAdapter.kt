/*
 * Chooses a view type for each LayerEntity and creates the matching view holder around a new view:
 * a cropped image, a shape view, a stroke text view or a mirror image view. Every view created
 * here gets BoardView.LayoutParams, so the board places it by its fraction rules.
 */
package com.belrofen.video.module.edit.weight.preview

import android.view.ViewGroup
import android.widget.ImageView
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isShape
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.weight.MirrorImageView
import com.belrofen.video.module.edit.weight.StrokeTextView
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.shape.ComplexShapeView

/**
 * Makes the board view of each layer of a scene, by the layer's type.
 */
class PreviewBoardAdapter : FrameAdapter<LayerEntity>() {

    override fun getItemType(position: Int): Int {
        val layer = currentList[position]
        // The cases are checked in order and the first match wins. A background is never treated
        // as a shape, dynamic subtitles are caught before the text cases, and only text whose text
        // setting is wrapped counts as fixed-width; a null text is not wrapped.
        return when {
            layer.isBackground() -> TYPE_BACKGROUND
            layer.isShape() -> TYPE_SHAPE
            layer.isSubTitle() && layer.isRealDynamicSubtitle() -> TYPE_DYNAMIC_SUBTITLE
            layer.isText() && layer.text?.isWrapped == true -> TYPE_FIXED_WIDTH_TEXT
            // Remaining texts, and subtitles that are not dynamic, share the plain text type;
            // every other layer is shown as an image.
            layer.isText() || layer.isSubTitle() -> TYPE_TEXT
            else -> TYPE_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, data: LayerEntity): ViewHolder<LayerEntity> {
        val context = parent.context
        val holder = when (viewType) {
            // The background image is cropped to fill its view.
            TYPE_BACKGROUND -> BackGroundViewHolder(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
            TYPE_SHAPE -> ShapeViewHolder(ComplexShapeView(context))
            TYPE_DYNAMIC_SUBTITLE -> DynamicSubtitleViewHolder(StrokeTextView(context))
            TYPE_FIXED_WIDTH_TEXT -> FixedWidthTextViewHolder(StrokeTextView(context))
            TYPE_TEXT -> TextViewHolder(StrokeTextView(context))
            else -> ImageViewHolder(MirrorImageView(context))
        }
        // Board params make the view a proper board child; it starts centred, with no size ratios,
        // at wrap-content size.
        holder.itemView.layoutParams = BoardView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return holder
    }

    companion object {
        /**
         * These values come from getItemType and are switched on in onCreateViewHolder; an unknown
         * type falls back to an image holder.
         */
        const val TYPE_BACKGROUND = 0
        const val TYPE_IMAGE = 1
        const val TYPE_TEXT = 2
        const val TYPE_FIXED_WIDTH_TEXT = 3
        const val TYPE_DYNAMIC_SUBTITLE = 4
        const val TYPE_SHAPE = 5
    }
}
