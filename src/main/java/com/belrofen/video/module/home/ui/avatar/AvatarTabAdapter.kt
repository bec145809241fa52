/*
 * Builds the tab strip for the category pager: one scaling title view per node above a rounded
 * line indicator, with each tab click moving the pager in the given binding to the same index.
 */
package com.belrofen.video.module.home.ui.avatar

import android.content.Context
import android.graphics.Color
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.home.databinding.ActivityAvatarListBinding
import helper.color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class AvatarTabAdapter constructor(
    private val list: List<CategoryNode>,
    private val binding: ActivityAvatarListBinding
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 2
            lineWidth = 18.dpf
            lineHeight = 2.dpf
            roundRadius = 18.dpf
            setColors(context.color(R.color.color_primary))
        }
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        return SelectBiggerPagerTitleView(context).apply {
            setNormalColor(context.getColor(R.color.color_templete_unselected))
            setSelectedColor(Color.BLACK)
            // getOrNull leaves the title empty instead of throwing when the index is past the end
            // of the list.
            text = list.getOrNull(i)?.title
            setSelectTextSize(14.dp.toFloat())
            setNormalTextSize(13.dp.toFloat())
            // The first tab gets no horizontal padding so it lines up with the start edge; the
            // other tabs get 8dp on each side, and top and bottom padding stay unchanged.
            setPadding(if (i == 0) 0.dp else 8.dp, paddingTop, if (i == 0) 0.dp else 8.dp, paddingBottom)
            setOnClickListener {
                // Tab index i equals page index because the tab adapter and the fragment adapter
                // are built from the same list.
                binding.viewPager2.currentItem = i
            }
        }
    }
}
