/*
 * Shows a grid of color swatches built from string codes and tracks at most one selected position,
 * where -1 means none. Codes are parsed on each bind and lookup; unparseable ones become 0, which
 * the swatch draws as "none". A tap changes the selection and reports the color to the listener.
 * selectColor instead matches an Int against the list without calling the listener. Each bind
 * sizes the cell from the attached RecyclerView's width, so the adapter keeps that view while
 * attached and drops it, along with the selection, on detach.
 */
package com.belrofen.video.module.edit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.edit.R

class ColorSelectListItemAdapter(private val col: Int, private val listener: ColorSelectItemActionListener, private val data: List<String>) :
    RecyclerView.Adapter<ColorSelectItemHolder>() {

    private var view: RecyclerView? = null
    private var selectedPosition = -1

    /**
     * Adds a missing "#" prefix, so "FF0000" becomes "#FF0000" and parses to opaque red. Text that
     * Color.parseColor rejects, such as "xyz", returns def.
     */
    private fun colorFromString(color: String, def: Int = 0) : Int {
        val colorStr = if (color.startsWith("#")) {
            color
        } else {
            "#${color}"
        }
        val result = runCatching {
            Color.parseColor(colorStr)
        }.getOrDefault(def)

        return result
    }

    private fun setSelected(position: Int) {
        // The old cell is redrawn before the index moves, so both the old and the new cell rebind
        // with their right state.
        if (selectedPosition >= 0) {
            notifyItemRangeChanged(selectedPosition, 1)
        }
        selectedPosition = position
        notifyItemRangeChanged(position, 1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.view = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.view = null
        this.selectedPosition = -1
    }

    fun reset() {
        this.selectedPosition = -1
        notifyDataSetChanged()
    }

    // 选中指定颜色
    fun selectColor(color: Int) {
        // The first matching entry wins. Because failed parses give 0, selectColor(0) can match an
        // unparseable entry. A color absent from the list clears any selection.
        for (i in data.indices) {
            val itemColor = colorFromString(data[i])
            if (itemColor == color) {
                if (i != selectedPosition) {
                    setSelected(i)
                }
                return
            }
        }
        if (selectedPosition >= 0) {
            notifyItemRangeChanged(selectedPosition, 1)
            selectedPosition = -1
        }
    }

    override fun onBindViewHolder(holder: ColorSelectItemHolder, position: Int) {
        this.view?.let {
            val marginLayoutParams = holder.layout.layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.let { lp->
                val itemW = (it.width - col * lp.marginEnd) / col
                holder.layout.layoutParams.height = itemW
            }
        }
        val color = colorFromString(data[position])
        holder.colorBar.setSelect(position == selectedPosition)
        holder.colorBar.setFillColor(color)
        holder.colorBar.setNone(color == 0)

        holder.colorBar.setOnClickListener {
            // The position is read at tap time, and tapping the already selected cell does
            // nothing.
            if (selectedPosition != holder.absoluteAdapterPosition) {
                setSelected(holder.absoluteAdapterPosition)
                val c = colorFromString(data[position])
                listener.onItemClicked(c)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSelectItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.color_select_item, parent, false)
        return ColorSelectItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
