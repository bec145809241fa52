/*
 * Shows home tool entries in a multi-type list where position alone picks the layout. With
 * gridType 1, the first item uses the main layout, the next two use the minor one, and the rest
 * use the regular one; any other gridType gives the first two items the minor layout. Each cell
 * shows the tool's icon and title, plus a red dot when flagged.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.entity.IpHomeToolType

class HomeIpToolsAdapter(val gridType: Int = 1) : BaseDelegateMultiAdapter<IpHomeToolType, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<IpHomeToolType>() {
            override fun getItemType(data: List<IpHomeToolType>, position: Int): Int {
                if (gridType == 1) {
                    return when(position) {
                        0 -> {
                            1
                        }
                        1, 2 -> {
                            2
                        }
                        else -> {
                            3
                        }
                    }
                } else {
                    return when(position) {
                        0,1 -> {
                            2
                        }
                        else -> {
                            3
                        }
                    }
                }
            }
        })
        getMultiTypeDelegate()?.run {
            addItemType(1, R.layout.item_home_ip_tools_main)
            addItemType(2, R.layout.item_home_ip_tools_minor)
            addItemType(3, R.layout.item_home_ip_tools)
        }
    }
    fun updateItem(item: IpHomeToolType) {
        // Looks the item up by equality in the current data and refreshes only that row; an item
        // that is not found gives -1 and is skipped.
        data?.indexOf(item)?.let {
            if(it >= 0 && it < itemCount) notifyItemChanged(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: IpHomeToolType) {
        holder.setImageResource(R.id.ivIcon, item.icon)
        holder.setText(R.id.tvTitle, item.title)
        // The red dot view may be absent from a layout, so it is looked up nullably.
        holder.getViewOrNull<View>(R.id.redDotView)?.let {
            it.visibility = if (item.showRedDot) View.VISIBLE else View.GONE
        }
    }
}
