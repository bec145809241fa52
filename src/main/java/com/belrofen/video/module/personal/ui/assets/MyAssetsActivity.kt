/*
 * Shows the user's own assets as two swipeable pages under a strip of titles: the first page is a
 * MyHumanSetFragment and the second a MyDubFragment opened from the asset entry. The pager and the
 * title strip are linked in both directions. Tapping a title sets the pager's current item, and
 * the pager's page-change callback passes selection and scroll offsets back to the strip so the
 * titles follow a swipe. The start page is read from the intent only after both are set up.
 */
package com.belrofen.video.module.personal.ui.assets

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.edit.databinding.ActivityMyAssetsBinding
import com.belrofen.video.module.edit.ui.assets.MyHumanSetFragment
import com.belrofen.video.module.edit.ui.assets.MyDubFragment
import com.belrofen.video.module.res.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * My assets: the user's own avatars and voices, with the progress of those still being made.
 * ARG_POSITION picks the page (0 avatars, 1 voices).
 */
@Route(path = "/module_edit/my_assets")
class MyAssetsActivity : BaseActivity() {

    /**
     * The provider is registered through setViewProvider while this property is initialized, at
     * construction, so it is in place before initView reads binding.
     */
    private val binding: ActivityMyAssetsBinding by ViewBindingProvider(ActivityMyAssetsBinding::class.java).also {
        setViewProvider(it)
    }

    /** The page on screen: 0 avatars, 1 voices. */
    val page get() = binding.viewPager.currentItem

    /**
     * Lazy, so the strings are read on first use in initView rather than at construction. Its
     * size, 2, is the page count of both the pager and the title strip, and it bounds the start
     * page.
     */
    private val titles by lazy { listOf(getStr(R.string.my_assets_avatar), getStr(R.string.my_assets_voice)) }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.back.setOnClickListener { finish() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            // Position 0 gives the avatar list; any other position gives the voice list.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) MyHumanSetFragment() else MyDubFragment.newInstance(MyDubFragment.FROM_ASSET, "my_assets")
        }
        binding.indicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        text = titles[index]
                        normalColor = context.getColor(com.belrofen.video.module.common.R.color.darkTextIconTertiary)
                        selectedColor = context.getColor(com.belrofen.video.module.common.R.color.darkTextIconPrimary)
                        setOnClickListener { binding.viewPager.currentItem = index }
                    }

                // No indicator line is drawn under the titles, so only the normal and selected
                // title colours mark the current page.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // The title strip learns of swipes only through these two forwarded calls; without them
        // the titles would not follow the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = binding.indicator.onPageSelected(position)
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) =
                binding.indicator.onPageScrolled(position, offset, offsetPixels)
        })
        // coerceIn keeps any extra on a real page: ARG_POSITION 5 gives 1, -1 gives 0, and a
        // missing extra defaults to 0. Passing false jumps to the page without the scroll
        // animation.
        binding.viewPager.setCurrentItem(intent.getIntExtra("ARG_POSITION", 0).coerceIn(0, titles.size - 1), false)
    }
}
