/*
 * Builds a CommonNavigator whose tabs are supplied by DarkCommonNavigatorAdapter, passing the
 * items, text sizes, title mapping and click callback straight through.
 */
package com.belrofen.video.module.common.widget

import android.content.Context
import com.ws.libs.utils.dpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object CommonNavigatorExt {
    /**
     * Both sizes default to the same 18.dpf, so a selected tab only changes size when the caller
     * passes a different selectedTabTextSize.
     */
    fun <T> commonNavigator(
        context: Context, items: List<T>,
        tabTextSize: Float = 18.dpf, selectedTabTextSize: Float = 18.dpf,
        titleProvider: (T) -> String,
        navigatorItemClick: (Int) -> Unit
    ): CommonNavigator {
        return CommonNavigator(context).apply {
            isReselectWhenLayout = true
            adapter = DarkCommonNavigatorAdapter(
                items,
                tabTextSize, selectedTabTextSize, titleProvider, navigatorItemClick
            )
        }
    }
}
