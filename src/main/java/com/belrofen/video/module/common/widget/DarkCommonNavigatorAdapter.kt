/*
 * Supplies a MagicIndicator CommonNavigator with one SelectBiggerPagerTitleView per item and one
 * shared LinePagerIndicator. Each title's text comes from titleProvider, and its colours are the
 * white72 and white resources. A click reports the tab's index to navigatorItemClick. getCount
 * ties the tab count to items.size, and titles read items by index, so the list must not shrink
 * while the navigator still shows it.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.extensions.getCompatColor
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DarkCommonNavigatorAdapter<T>(
    private val items: List<T>,
    private val tabTextSize: Float = 18.dpf, private val selectedTabTextSize: Float = 18.dpf,
    private val titleProvider: (T) -> String,
    private val navigatorItemClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {

        val simplePagerTitleView = SelectBiggerPagerTitleView(context)
        simplePagerTitleView.normalColor = context.getCompatColor(R.color.white72)
        simplePagerTitleView.selectedColor = context.getCompatColor(R.color.white)
        simplePagerTitleView.text = titleProvider(items[index]).orEmpty()
        simplePagerTitleView.selectTextSize = selectedTabTextSize
        simplePagerTitleView.normalTextSize = tabTextSize

        // The first tab gets no horizontal padding and every later tab gets 8 dp on each side, so
        // two neighbouring later titles sit 16 dp apart.
        val leftPadding = if (index == 0) 0.dp else 8.dp
        val rightPadding = if (index == 0) 0.dp else 8.dp
        simplePagerTitleView.setPadding(
            leftPadding, simplePagerTitleView.paddingTop,
            rightPadding, simplePagerTitleView.paddingBottom
        )

        // index is captured when the view is built, so each listener reports its own tab position;
        // the callback runs before the analytics click is recorded.
        simplePagerTitleView.setOnClickListener { v ->
            navigatorItemClick.invoke(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY makes the line use the fixed 18 dp lineWidth instead of following the
            // title width, so every tab gets the same short bar.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 18.dpf
            lineHeight = 2.dpf
            roundRadius = 18.dpf
            yOffset = 1.dpf
            setColors(context.getCompatColor(R.color.color_primary))
        }
    }


    override fun getCount() = items.size

}
