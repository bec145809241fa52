package com.belrofen.video.module.common.widget

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that lays out at most [maxLines] lines; the items that would wrap past
 * them are left out (FlexboxLayoutManager's own maxLine squeezes them into the last line).
 */
class FlexboxLayoutManagerCustom(context: Context?, private val maxLines: Int) :
    FlexboxLayoutManager(context) {

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        if (maxLines > 0 && lines.size > maxLines) {
            lines.subList(maxLines, lines.size).clear()
        }
        return lines
    }
}
