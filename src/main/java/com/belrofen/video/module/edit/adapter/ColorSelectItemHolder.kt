package com.belrofen.video.module.edit.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ui.ColorBar

/**
 * A colour cell: its square layout and the bar drawing the colour.
 */
class ColorSelectItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val layout: View = view.findViewById(R.id.lyColorItem)
    val colorBar: ColorBar = view.findViewById(R.id.colorBar)
}
