package com.ws.libs.wheelview.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.ws.libs.wheelview.widget.WheelView

/**
 * Shows each wheel entry as one centred line of text, in the wheel style's selected size and
 * colour for the current position and the plain ones for the others.
 */
class WheelTextAdapter(private val context: Context) : BaseAdapter() {

    private var data: List<CharSequence> = emptyList()
    private var wheel: WheelView? = null

    fun attach(wheel: WheelView) {
        this.wheel = wheel
    }

    fun setData(data: List<CharSequence>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val wheel = wheel
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheel?.itemHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view.text = data[position]
        val selected = wheel != null && position == wheel.currentPosition
        val style = wheel?.style
        if (style != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (selected) style.selectedTextSize else style.textSize).toFloat())
            view.setTextColor(if (selected) style.selectedTextColor else style.textColor)
        }
        return view
    }
}
