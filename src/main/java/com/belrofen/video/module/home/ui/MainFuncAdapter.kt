/*
 * Binds MainFuncItem rows into a list whose row layout is picked once, at construction, by the
 * overseas flag. convert styles each row with a per-item width, a background with rounded
 * clipping, an icon, a title, a subtitle and an optional tag badge. It also routes the row tap to
 * the item's callback and click tracking. updateTag changes one existing item in place and
 * refreshes only that row, so tags can arrive after the list is shown.
 */
package com.belrofen.video.module.home.ui

import com.belrofen.video.module.common.FlagConstants
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.adapter.BaseSingleAdapter
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.home.R

import com.ws.libs.utils.getDpf


class MainFuncAdapter :
    BaseSingleAdapter<MainFuncItem, BaseViewHolder>(
        if (FlagConstants.isOverSeas) { // 海外
            R.layout.item_main_func_overseas
        } else { // 国内
            R.layout.item_main_func_internal
        },
        null
    ) {
    // Only the first item whose type matches is changed, and with no match nothing happens. A null
    // or empty tag hides the badge on the rebind.
    fun updateTag(type: String?, tag: String?, tagDrawable: Drawable?) {
        val index = data.indexOfFirst { it.type == type }
        if (index != -1) {
            data[index].tag = tag
            data[index].tagDrawable = tagDrawable
            notifyItemChanged(index)
        }
    }
    override fun convert(holder: BaseViewHolder, item: MainFuncItem) {
        holder.itemView.setOnClickListener {
            item.itemClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.getView<ViewGroup>(R.id.cl_item).run {
            ViewBackgroundHelper.setBackgroundResource(this, item.bgResId)
            val lp = layoutParams
            // Width comes from each item, so rows in one list can differ in width.
            lp.width = item.itemWidth
            layoutParams = lp
            // Rounds the corners with an 8 dp radius over the view's current size; clipToOutline
            // makes the children follow the same shape.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    view ?: return
                    val rounded = getDpf(8)
                    outline?.setRoundRect(0, 0, view.width, view.height, rounded)
                }
            }
            clipToOutline = true
        }
        ImageViewHelper.setResourceToView(
            holder.getView<ImageView>(R.id.iv_icon),
            item.iconResId
        )
        holder
            .getView<TextView>(R.id.tv_title)
            .setText(item.titleResId)
        holder
            .getView<TextView>(R.id.tv_sub_title)
            .setText(item.subTitleResId)
        // Visibility is set on every bind because holders are recycled; otherwise a reused row
        // could keep the previous item's badge.
        if (item.tag.isNullOrEmpty()) {
            holder
                .getView<TextView>(R.id.tv_tag)
                ?.isVisible = false
        } else {
            holder
                .getView<TextView>(R.id.tv_tag)
                ?.apply {
                    ViewBackgroundHelper.setBackgroundDrawable(this, item.tagDrawable)
                    text = item.tag
                    isVisible = true
                }
        }
    }
}
