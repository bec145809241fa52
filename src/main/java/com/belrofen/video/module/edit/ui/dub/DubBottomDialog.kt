/*
 * A non-cancelable bottom sheet that shows dubbing categories as tabs over a ViewPager2, with one
 * DubFragment page per category. observeCategories loads the "home_voice" tree, keeps the children
 * whose total is positive, and passes them to showCategories. showCategories records their slugs
 * in page order, sets the pager adapter and a MagicIndicator navigator, and binds the two.
 * syncSelectedCategory maps the view model's selected resource to a page through those slugs, so
 * it finds nothing while no slugs are recorded. View lookups go through a cache that is emptied
 * when the view is destroyed.
 */
package com.belrofen.video.module.edit.ui.dub

import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.common.lang.LanguageInstance
import dialogs.BaseBottomDialog
import androidx.core.content.ContextCompat
import loader.CategoryLoader
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import repository.CategoryRegistry
import com.ws.libs.utils.ClickUtils
import widget.IndicatorBinder

class DubBottomDialog : BaseBottomDialog() {

    /**
     * Set by hideDialog and showDialog and read through isDialogHidden.
     */
    private var hidden = false
    /**
     * Views found by findCachedView, keyed by id.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Slugs of the shown categories; an index here is the matching pager position.
     */
    private val slugs = mutableListOf<String>()

    /**
     * Categories are requested before the selected resource is synced, because syncing needs the
     * recorded slugs.
     */
    override fun initView() {
        observeCategories()
        syncSelectedCategory()
        isCancelable = false
        (findCachedView(R.id.btnBack) as ImageView).setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            (requireActivity() as? DubCustomizeActivity)?.updateExpectedDuration()
            hideDialog()
            refreshCurrentFragment()
        }
    }

    /**
     * Walks the registry's nodes for sceneId in order and returns the pager index of the first
     * shown slug. Nodes whose slug contains "internal" are skipped unless the user is a designer.
     * Example: nodes [a-internal, b] with slugs [x, b] for a non-designer gives 1. It returns -1
     * when the registry has no entry or nothing matches.
     */
    fun findSlugIndex(sceneId: Int): Int {
        val nodes = CategoryRegistry.getCategories(sceneId) ?: return -1
        val isInternal = LanguageInstance.isDesigner()
        for (categoriesNode in nodes) {
            if (isInternal || !categoriesNode.slug.contains("internal")) {
                val i = slugs.indexOf(categoriesNode.slug)
                if (i >= 0) return i
            }
        }
        return -1
    }

    /**
     * Null when the host is not a DubCustomizeActivity.
     */
    val dubViewModel: DubViewModel?
        get() = if (requireActivity() is DubCustomizeActivity) {
            (activity as DubCustomizeActivity).dubViewModel
        } else {
            null
        }

    /**
     * Hiding keeps the dialog and its fragment, so showDialog can bring the same state back.
     */
    fun hideDialog() {
        dialog?.hide()
        hidden = true
    }

    fun showCategories(categories: ArrayList<CategoryNode>) {
        (findCachedView(R.id.indicator) as MagicIndicator).isVisible = categories.isNotEmpty()
        (findCachedView(R.id.viewPager2) as ViewPager2).isVisible = categories.isNotEmpty()
        // An empty list only hides both views and leaves the earlier slugs and adapter in place.
        if (categories.isEmpty()) {
            return
        }

        slugs.clear()
        slugs.addAll(categories.map { it.slug })
        (findCachedView(R.id.viewPager2) as ViewPager2).offscreenPageLimit = categories.size
        (findCachedView(R.id.viewPager2) as ViewPager2).adapter =
            CategoryPagerAdapter(categories, childFragmentManager, lifecycle)

        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.isReselectWhenLayout = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categories.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SelectBiggerPagerTitleView(context)
                titleView.setNormalColor(ColorUtils.getColor(com.belrofen.video.module.common.R.color.color_templete_unselected))
                titleView.setSelectedColor(Color.BLACK)
                titleView.setText(categories[index].title)
                // The first tab has no horizontal padding, and every other tab gets 8 dp on each
                // side.
                titleView.setPadding(
                    if (index == 0) getDp(0) else getDp(8),
                    titleView.paddingTop,
                    if (index == 0) getDp(0) else getDp(8),
                    titleView.paddingBottom
                )
                // Tapping a title moves the pager to that tab's page.
                titleView.setOnClickListener {
                    (findCachedView(R.id.viewPager2) as ViewPager2).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline is an exact 18 dp wide by 2 dp high bar in the primary color.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = getDpf(18)
                indicator.lineHeight = getDpf(2)
                indicator.roundRadius = getDpf(18)
                indicator.setColors(ContextCompat.getColor(context, com.belrofen.video.module.common.R.color.color_primary))
                return indicator
            }
        }
        (findCachedView(R.id.indicator) as MagicIndicator).setNavigator(commonNavigator)
        IndicatorBinder.bind(
            findCachedView(R.id.indicator) as MagicIndicator,
            findCachedView(R.id.viewPager2) as ViewPager2
        )
    }

    fun showDialog() {
        dialog?.show()
        hidden = false
    }

    private class CategoryPagerAdapter(
        private val dataList: ArrayList<CategoryNode>,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each page is built from the category node at the same position.
            return DubFragment.newInstance(dataList[position], 1)
        }
    }

    fun refreshCurrentFragment() {
        // FragmentStateAdapter tags its pages as "f" + position
        val curFragment =
            childFragmentManager.findFragmentByTag("f" + (findCachedView(R.id.viewPager2) as ViewPager2).currentItem)
        // Nothing happens if that page has not been created or is not a DubFragment.
        if (curFragment is DubFragment) {
            curFragment.stopPlayback()
        }
    }

    fun syncSelectedCategory() {
        val selectedNode = dubViewModel?.selectedResource?.get() ?: return
        val targetIndex = findSlugIndex(selectedNode.id)
        if (targetIndex < 0) return
        val targetSlug = slugs.getOrElse(targetIndex) { "" }
        // The slug is stored in DubFragment.pendingSlug first, because selectPendingNode takes no
        // arguments and runs only on a page that already exists.
        DubFragment.pendingSlug = targetSlug
        val fragment = childFragmentManager.findFragmentByTag("f$targetIndex") as? DubFragment
        fragment?.selectPendingNode()
        // The page change is posted, so it runs after the current work on the main thread instead
        // of during it.
        if ((findCachedView(R.id.viewPager2) as ViewPager2).currentItem != targetIndex) {
            (findCachedView(R.id.viewPager2) as ViewPager2).post {
                (findCachedView(R.id.viewPager2) as ViewPager2).currentItem = targetIndex
            }
        }
    }

    override fun isFullscreen() = false

    override fun getLayoutId() = R.layout.fragment_dub_list_bottom

    /**
     * The sheet is a fixed 573 dp tall.
     */
    override fun getDialogHeight() = getDp(573)

    override fun isDraggable() = false

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns null when no view exists yet or the id is missing, and only non-null results are
     * cached.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    val isDialogHidden: Boolean get() = hidden

    companion object {
        fun create() = DubBottomDialog()
    }

    /**
     * The cache is cleared so views from the destroyed hierarchy are not returned later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun observeCategories() {
        // Nothing is loaded when the host is not an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return
        CategoryLoader.loadCategories(activity, "home_voice") { root ->
            val categories = root.children.filter { it.total > 0 }
            showCategories(ArrayList(categories))
        }
    }

}
