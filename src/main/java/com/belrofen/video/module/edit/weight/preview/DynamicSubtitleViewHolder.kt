/*
 * Styles a text layer in the edit preview as a dynamic subtitle. Binding sets the line, ellipsis
 * and background modes, then loads a DynamicSubtitleConfig and applies it through
 * setDynamicSubtitleStyle once the border view has a size. The config is loaded on the calling
 * thread while the border view is just drawing, and on the IO dispatcher otherwise.
 * setDynamicSubtitleStyle stores the normal-word and key-word border info, then pushes gravity,
 * size, colours, stroke, blur and typeface to the StrokeTextView. Pixel sizes come from
 * textMeasurer and are scaled by the border view's offset width and height.
 */
package com.belrofen.video.module.edit.weight.preview

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isText
import com.belrofen.video.module.edit.di.BorderInfo
import com.belrofen.video.module.edit.di.DynamicSubtitleConfig
import com.belrofen.video.module.edit.di.DynamicSubtitleHelper
import com.belrofen.video.module.edit.di.OmpFontManager
import com.belrofen.video.module.edit.ex.gravity
import com.belrofen.video.module.edit.weight.StrokeSpan
import com.belrofen.video.module.edit.weight.StrokeTextView
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicSubtitleViewHolder(textView: StrokeTextView) : BaseTextViewHolder(textView) {

    /**
     * Holds the single pending layout listener, so a rebind can unregister the old one before a
     * new config is queued.
     */
    private var onGlobalLayoutListener: OnGlobalLayoutListener? = null

    /**
     * Stroke settings for ordinary words and for key words. They fall back to defaults when the
     * config is null. setTextSize and setKeyWordColor read them, so they must be assigned before
     * those run.
     */
    private var normalWordBorderInfo: BorderInfo = BorderInfo()
    private var keyWordBorderInfo: BorderInfo = BorderInfo()

    override fun onBindViewHolder(item: LayerEntity) {
        super.onBindViewHolder(item)
        // Max-measure mode is used only for text layers that are not wrapped.
        textView.setMaxMeasureMode(item.isText() && !(item.text?.isWrapped == true))
        // Subtitles are limited to one line that ends in an ellipsis, while other layers may use
        // any number of lines.
        textView.maxLines = if (item.isSubTitle()) 1 else Integer.MAX_VALUE
        textView.ellipsize = if (item.isSubTitle()) TextUtils.TruncateAt.END else null
        textView.setBackMode(
            if (item.isSubTitle() || item.text?.isWrapped == true) {
                StrokeTextView.BackMode.WRAP_CONTENT
            } else {
                StrokeTextView.BackMode.MATCH_VIEW
            }
        )

        val isJustDraw = borderView?.isJustDraw ?: false
        // A missing or non-numeric resource id becomes 0 and is passed on unchanged.
        val dynamicSubtitleResId = this.layerEntity?.dynamicSubtitles?.resourceId?.toIntOrNull() ?: 0
        if (isJustDraw) {
            listenOnLayoutComplete(item, DynamicSubtitleHelper.dynamicSubtitleConfig(dynamicSubtitleResId))
        } else {
            // The config is read off the main thread, and listenOnLayoutComplete runs back in the
            // scope's context after withContext returns.
            scope.launchSafely {
                val dynamicSubtitleConfig = withContext(Dispatchers.IO) {
                    DynamicSubtitleHelper.dynamicSubtitleConfig(dynamicSubtitleResId)
                }
                listenOnLayoutComplete(item, dynamicSubtitleConfig)
            }
        }
    }

    // Applies the style right away if the board is already laid out, otherwise after its next layout.
    private fun listenOnLayoutComplete(entity: LayerEntity, config: DynamicSubtitleConfig?) {
        val borderView = borderView ?: return
        // Drops the listener left by a previous bind, so an older config cannot be applied after
        // this one.
        borderView.removeOnLayoutCompleteListener(onGlobalLayoutListener)
        onGlobalLayoutListener = object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is one-shot: it unregisters itself before styling.
                borderView.removeOnLayoutCompleteListener(this)
                setDynamicSubtitleStyle(entity, config)
            }
        }
        // The code waits for the next layout when viewRatio is 0 or a dimension-ratio layout is in
        // progress, and styles at once when a width is known. If neither holds and offsetWidth is
        // 0, the listener is neither registered nor run, so no style is applied.
        if (viewRatio == 0f || borderView.isDimensionRatioLayouting) {
            borderView.addOnLayoutCompleteListener(onGlobalLayoutListener!!)
        } else if (borderView.offsetWidth != 0) {
            onGlobalLayoutListener!!.onGlobalLayout()
        }
    }

    /**
     * Collects the keywords of every sstWord entry in order, keeping duplicates. It returns an
     * empty list when there are no dynamic subtitles.
     */
    private fun parseKeyWords(): List<String> {
        return layerEntity
            ?.dynamicSubtitles
            ?.sstWord
            ?.let { keyWords ->
                val keyWordsList = mutableListOf<String>()
                keyWords.forEach {
                    keyWordsList.addAll(it.keywords)
                }
                keyWordsList
            }
            .orEmpty()
    }

    fun setDynamicSubtitleStyle(entity: LayerEntity, config: DynamicSubtitleConfig?) {
        normalWordBorderInfo = config?.getNormalWordBorderInfo() ?: BorderInfo()
        keyWordBorderInfo = config?.getKeyWordBorderInfo() ?: BorderInfo()
        val textEntity = entity.text
        val textAlignment = textEntity?.gravity ?: Gravity.START
        // The font size is truncated, so 48.7 becomes 48. It falls back to 64 when the layer has
        // no text entity.
        val fontSize = textEntity?.fontSize?.toInt() ?: 64
        setGravity(textAlignment)
        // The overridden setTextSize also recomputes the stroke, rebuilds key-word spans, padding
        // and line height.
        setTextSize(fontSize)
        setBackGroundColor(Color.TRANSPARENT)
        updateDynamicSubtitleColor()
        setStrokeWidth(normalWordBorderInfo.strokeWidth())
        setStrokeColor(normalWordBorderInfo.strokeColor())
        // The blur mask applies to the whole paint, not only to key words.
        textView.paint.setMaskFilter(normalWordBorderInfo.blurMaskFilter())

        val resId = layerEntity?.dynamicSubtitles?.resourceId?.toIntOrNull() ?: 0
        val typeface = OmpFontManager.getTypeface(resId)
        // A relayout is requested only when the typeface actually changes.
        if (textView.typeface != typeface) {
            textView.typeface = typeface
            textView.requestLayout()
        }
    }

    private fun setKeyWordColor() {
        val textEntity = textEntity ?: return
        val borderView = borderView ?: return
        val keyWordsColor = layerEntity?.dynamicSubtitles?.keyWordsColor.orEmpty()
        val keyColor = TextEntity.parseColor(keyWordsColor, Color.WHITE)
        val text = this.textEntity?.textData.orEmpty()
        // The key-word stroke is converted to pixels in the same way as the normal stroke in
        // setStrokeWidth.
        val strokeWidth = textMeasurer.getNlePixelBorderSize(
            textEntity,
            keyWordBorderInfo.strokeWidth(),
            borderView.offsetWidth
        )
        val colorSetBuilder = SpannableStringBuilder().apply {
            append(text)
            parseKeyWords().forEach { keyWord ->
                val start = text.indexOf(keyWord)
                if (start >= 0) {
                    val end = start + keyWord.length
                    setSpan(
                        StrokeSpan(strokeWidth, keyWordBorderInfo.strokeColor(), keyColor),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        setText(colorSetBuilder)
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        val textEntity = textEntity ?: return
        val borderView = borderView ?: return
        // The border size is scaled to pixels against the board's offset width before it reaches
        // the view.
        val strokeWidth = textMeasurer.getNlePixelBorderSize(
            textEntity,
            strokeWidth,
            borderView.offsetWidth
        )
        textView.setStrokeWidth(strokeWidth)
    }

    override fun setTextSize(size: Int) {
        val textEntity = textEntity ?: return
        val borderView = borderView ?: return
        // Scale is reset to 1, so the pixel size set below is the only scaling applied.
        if (itemView.scaleX != 1f || itemView.scaleY != 1f) {
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }
        // The size is written into the entity first, because getPixelSize reads it from there.
        textEntity.fontSize = size.toFloat()
        val fontSizePx = textMeasurer.getPixelSize(textEntity, borderView.offsetWidth, borderView.offsetHeight)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        // Stroke and key-word spans depend on the new pixel size, so they are rebuilt after it is
        // set.
        setStrokeWidth(normalWordBorderInfo.strokeWidth())
        setKeyWordColor()
        setTextPadding(textEntity)
        updateLineHeight()
        setLineSpacing(textEntity.lineSpace.toFloat())
    }

    fun updateDynamicSubtitleColor() {
        val entity = layerEntity ?: return
        // Only subtitles get word colouring. The four branches below cover the two enable flags,
        // and each unparsable colour falls back to white.
        if (!entity.isSubTitle()) return
        val textData = textEntity?.textData.orEmpty()
        val normalWordsColorEnable = entity.dynamicSubtitles?.normalWordsColorEnable ?: false
        val keyWordsColorEnable = entity.dynamicSubtitles?.keyWordsColorEnable ?: false
        when {
            // The normal-word colour is used as the base, and then the key words are overlaid with
            // spans.
            normalWordsColorEnable && keyWordsColorEnable -> {
                val normalWordsColor = entity.dynamicSubtitles?.normalWordsColor.orEmpty()
                val normalColor = TextEntity.parseColor(normalWordsColor, Color.WHITE)
                setTextColor(normalColor)
                setKeyWordColor()
            }
            normalWordsColorEnable -> {
                // Plain text is set first, which replaces any earlier key-word spans.
                setText(textData)
                val normalWordsColor = entity.dynamicSubtitles?.normalWordsColor.orEmpty()
                val normalColor = TextEntity.parseColor(normalWordsColor, Color.WHITE)
                setTextColor(normalColor)
            }
            keyWordsColorEnable -> {
                // With only key words enabled, the layer's own text colour is the base colour.
                val textColorStr = textEntity?.textColor.orEmpty()
                val normalColor = TextEntity.parseColor(textColorStr, Color.WHITE)
                setTextColor(normalColor)
                setKeyWordColor()
            }
            else -> {
                setText(textData)
                val textColorStr = textEntity?.textColor.orEmpty()
                val normalColor = TextEntity.parseColor(textColorStr, Color.WHITE)
                setTextColor(normalColor)
            }
        }
    }
}
