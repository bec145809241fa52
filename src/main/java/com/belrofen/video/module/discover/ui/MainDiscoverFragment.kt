/*
 * Builds the Discover screen, reachable through an ARouter route: a two-page ViewPager2 of case
 * and resource fragments under a MagicIndicator title bar. initView pads the binding for the
 * status bar and then calls initViewPager, which builds the page adapter and the navigator from
 * one two-string title list, so page count and title count always match. ViewPager2Helper links
 * the indicator to the pager, and its callback reports tab events to TrackCommon. Page-show events
 * are reported from both onResume and onHiddenChanged.
 */
package com.belrofen.video.module.discover.ui

import android.content.Context
import android.graphics.Color
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getCompatColor
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarPadding
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.discover.databinding.FragmentMainDiscoverBinding
import com.belrofen.video.module.discover.ui.cases.DiscoverCaseFragment
import com.belrofen.video.module.discover.ui.resources.DiscoverResourceFragment
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/module_discover/main_discover_fragment")
class MainDiscoverFragment : BaseFragment() {
    /**
     * The provider is registered with setViewProvider while the property initializer runs, at
     * construction, before initView reads the binding.
     */
    private val binding: FragmentMainDiscoverBinding by ViewBindingProvider(FragmentMainDiscoverBinding::class.java).also {
        setViewProvider(it)
    }

    private fun initViewPager() {
        val list = arrayListOf(
            getStr(com.belrofen.video.module.res.R.string.discover_case),
            getStr(com.belrofen.video.module.res.R.string.discover_resource)
        )

        val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Only position 0 gives cases; any other position, which with two titles means 1,
                // gives resources.
                return if (position == 0) DiscoverCaseFragment() else DiscoverResourceFragment()
            }

            override fun getItemCount(): Int = list.size
        }

        binding.viewPager2.adapter = adapter
        // Keeps one neighbouring page alive, so with two pages both fragments stay created.
        binding.viewPager2.offscreenPageLimit = 1
        // Swiping is off, so pages change only when a title click sets currentItem.
        binding.viewPager2.isUserInputEnabled = false
        // 导航指示器
        val navigator = CommonNavigator(requireContext())
        navigator.isReselectWhenLayout = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = list.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SelectBiggerPagerTitleView(context).apply {
                    normalColor =
                        context.getColor(com.belrofen.video.module.common.R.color.darkTextIconTertiary)
                    selectedColor = Color.WHITE
                    text = list[index]
                    // Selected and normal sizes are both 22dp, so a selected title stands out by
                    // colour: white, against the tertiary text colour.
                    selectTextSize = getDpf(22)
                    normalTextSize = getDpf(22)
                    // Index 0 gets no horizontal padding; index 1 gets 8dp on the left and right,
                    // while the top and bottom padding stay as they are.
                    val horizontalPadding = getDp(if (index == 0) 0 else 8)
                    setPadding(
                        horizontalPadding,
                        paddingTop,
                        horizontalPadding,
                        paddingBottom
                    )
                    setOnClickListener {
                        binding.viewPager2.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.mode = 2
                    this.lineWidth = getDpf(12)
                    this.lineHeight = getDpf(2)
                    this.roundRadius = getDpf(18) // 全圆角
                    setColors(context.getCompatColor(R.color.color_primary))
                }
            }
        }
        binding.indicator.navigator = navigator
        ViewPager2Helper.bind(binding.indicator, binding.viewPager2) {
            // The callback value 1 is reported as "asset"; any other value is reported as "case".
            if (it == 1) {
                TrackCommon.discoveryTabClick("asset")
            } else {
                TrackCommon.discoveryTabClick("case")
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.offsetStatusBarPadding()
        initViewPager()

        // The lambda's last expression, an empty ArrayMap, is its return value to the onClick
        // handler.
        binding.ivVip.onClick = {
            TrackCommon.vipPurchaseClick("discovery")
            ArrayMap<String, Any>()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the report while the fragment is hidden, because a hidden fragment can still be
        // resumed.
        if (!isHidden) {
            TrackCommon.firstPageShow("discovery")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not call onResume, so becoming visible again is reported
        // here instead.
        if (!hidden) {
            TrackCommon.firstPageShow("discovery")
        }
    }
}
