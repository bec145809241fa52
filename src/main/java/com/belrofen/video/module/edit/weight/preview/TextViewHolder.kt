/*
 * Applies a text layer's styling to a StrokeTextView after the base holders have positioned and
 * sized the view, using defaults for any missing text fields. Subtitles are limited to one line
 * that ends in an ellipsis, with a background that wraps the text. Plain text uses max-measure
 * mode unless it is wrapped.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.ex.gravity
import com.belrofen.video.module.edit.weight.StrokeTextView

open class TextViewHolder(textView: StrokeTextView): BaseTextViewHolder(textView) {
    override fun onBindViewHolder(item: LayerEntity) {
        // The base bind runs first, so layout params and sizing are set before text styling.
        super.onBindViewHolder(item)
        textEntity = item.text; layerEntity = item
        val gravity = item.text?.gravity ?: Gravity.START
        val fontSize = item.text?.fontSize?.toInt() ?: 64
        // Default colors are passed to parseColor: white for text, transparent for stroke and
        // background; a non-numeric font id becomes 0.
        val textColor = TextEntity.parseColor(textEntity?.textColor ?: "", Color.WHITE)
        val strokeColor = TextEntity.parseColor(item.text?.borderColor ?: "", Color.TRANSPARENT)
        val strokeWidth = item.text?.borderSize ?: 0
        val backgroundColor = TextEntity.parseColor(item.text?.backgroundColor ?: "", Color.TRANSPARENT)
        val typeFacePath = item.text?.fontResourceId?.toIntOrNull() ?: 0
        setText(textEntity?.textData ?: "")
        setTextColor(textColor)
        setStrokeColor(strokeColor)
        setStrokeWidth(strokeWidth)
        setBackGroundColor(backgroundColor)
        setTypefacePath(typeFacePath)
        setGravity(gravity)
        setTextSize(fontSize)
        val isWrapped = item.text?.isWrapped ?: false
        // Max-measure mode is on only for plain text layers that are not wrapped.
        textView.maxMeasureMode = item.isText() && !isWrapped
        textView.setMaxLines(if (!item.isSubTitle()) Int.MAX_VALUE else 1)
        textView.ellipsize = if (item.isSubTitle()) TextUtils.TruncateAt.END else null
        // The background wraps the text for subtitles and wrapped text; only unwrapped
        // non-subtitle layers use MATCH_VIEW.
        textView.setBackMode(if (item.isSubTitle()) StrokeTextView.BackMode.WRAP_CONTENT else {
            if (isWrapped) StrokeTextView.BackMode.WRAP_CONTENT else StrokeTextView.BackMode.MATCH_VIEW
        })
    }
}
