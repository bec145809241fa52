/*
 * Loads a voice category tree, keeps only categories whose total is positive, and shows each one
 * as a page in a ViewPager2 with a tab indicator above it. Loading starts in initViews and runs
 * again from the retry button. bindCategories shows either the pages and tabs or, when no category
 * is left, only the retry container. categoryIds keeps the page order, so the current page index
 * can be turned back into a category id when the customize screen opens. The layout calls the
 * actions through data binding, and those actions read the dub view model's selected voice.
 */
package com.belrofen.video.module.edit.ui.dub

import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.DubViewModel
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import navigator.NavigatorAdapter
import navigator.PagerTitle
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import com.ws.libs.utils.ToastUtils
import analytics.DubTracker
import pager.IndicatorBinder
import bindings.BindingIds
import category.CategoryLoader
import java.io.Serializable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/module_edit/dub")
class DubSquareActivity : BaseActivity() {
    /**
     * findCachedView fills this cache and nothing removes entries, so a view found once is reused
     * for the life of the activity.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val binding: ActivityDubSquareBinding by
        ViewBindingProvider(ActivityDubSquareBinding::class.java).also { registerBindingProvider(it) }
    /**
     * Holds the category ids in page order. It is rebuilt only when a non-empty list arrives, so
     * an empty reload leaves the previous ids in place.
     */
    private val categoryIds: ArrayList<Int> = arrayListOf()

    private val categoryTreeModel: CategoryTreeModel by viewModels()
    /**
     * Created lazily on first use by the activity itself, not through viewModels() like
     * categoryTreeModel.
     */
    private val dubViewModel: DubViewModel by lazy { DubViewModel() }

    /**
     * initViews sets an instance of this class as the binding's actions variable, so the layout
     * calls these methods.
     */
    inner class DubSquareActions {

        fun openCustomDub() {
            val intent = Intent(this@DubSquareActivity, CustomDubActivity::class.java)
            startActivity(intent)
            DubTracker.trackDubClick()
        }

        fun openDubCustomize() {
            // Without a selected voice, a toast asks the user to pick one and nothing is opened.
            if (dubViewModel.selectedVoice.get() == null) {
                ToastUtils.showShort(
                    this@DubSquareActivity,
                    com.belrofen.video.module.res.R.string.str_select_voice
                )
                return
            }
            val selectPosition =
                (findCachedView(com.belrofen.video.module.edit.R.id.viewPager2) as ViewPager2).currentItem
            // Turns the current page into its category id, for example page 2 with ids [5, 9, 12]
            // gives 12. An index with no entry, such as any index while the list is empty, gives
            // -1.
            val vc = categoryIds.getOrNull(selectPosition) ?: -1
            val vcId = dubViewModel.selectedVoice.get()?.id ?: -1
            // Passes the selected voice as the node and the current category id as the origin id.
            ARouter.getInstance().build("/module_edit/dub_customize")
                .withSerializable("ARG_NODE", dubViewModel.selectedVoice.get() as Serializable?)
                .withInt("ARG_ORIGIN_ID", vc)
                .navigation()
            DubTracker.trackDubAudioClick(vc, vcId)
        }

        fun close() {
            finish()
        }
    }

    // Looks a view up by id once and keeps it for later calls
    fun findCachedView(viewId: Int): View? {
        // Checks the cache first and falls back to findViewById. Only non-null results are stored,
        // so an id that is not found is searched again on the next call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { view ->
            viewCache[viewId] = view
        }
    }

    override fun initViews() {
        super.initViews()

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()

        binding.setVariable(BindingIds.actions, DubSquareActions())

        binding.btnBack.apply {
            val layoutParam = (layoutParams as ViewGroup.MarginLayoutParams)
            // The status bar is made transparent above, so this adds its height to the button's
            // existing top margin to keep the button below it.
            layoutParam.topMargin += DeviceUtils.getStatusBarHeight(this@DubSquareActivity)
            layoutParams = layoutParam
        }

        loadCategoryTree()

        // Runs the model's retry action first and then starts a fresh load.
        binding.llRetry.tvRetry.setOnClickListener {
            categoryTreeModel.retryAction.invoke()
            loadCategoryTree()
        }
    }

    private fun loadCategoryTree() {
        CategoryLoader.load(this, "home_voice") { tree ->
            val nodeList = tree.children.filter { it.total > 0 }
            ArrayList(nodeList).also(::bindCategories)
        }
    }

    private fun bindCategories(list: ArrayList<CategoryNode>) {
        val binding = this.binding
        // The indicator and pager show only when there are categories, and the retry container
        // shows only when there are none.
        binding.indicator.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.viewPager2.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.llRetry.container.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        if (list.isNotEmpty()) {
            categoryIds.clear()
            categoryIds.addAll(list.map { it.id })

            // Sets the limit to the page count so that every page is kept instead of being rebuilt
            // when swiped away.
            binding.viewPager2.offscreenPageLimit = list.size
            binding.viewPager2.adapter =
                object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                    override fun createFragment(position: Int): Fragment =
                        DubFragment.newInstance(list[position], 0)

                    override fun getItemCount(): Int = list.size
                }
        } else {
            // Returns before the navigator is built, so tabs only exist together with pages.
            return
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isReselectWhenLayout = true
        commonNavigator.adapter = object : NavigatorAdapter() {
            override fun getCount(): Int = list.size

            override fun getTitleView(context: Context, index: Int): PagerTitle {
                val titleView = SelectBiggerPagerTitleView(context)
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_templete_unselected))
                titleView.setSelectedColor(0xFF000000.toInt())
                titleView.text = list[index].title
                // The first tab gets no horizontal padding and every other tab gets 8dp on each
                // side.
                val leftPad = if (index == 0) getDp(0) else getDp(8)
                val rightPad = if (index == 0) getDp(0) else getDp(8)
                titleView.setPadding(leftPad, titleView.paddingTop, rightPad, titleView.paddingBottom)
                // Tapping a tab moves the pager to that page.
                titleView.setOnClickListener { binding.viewPager2.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY with an 18dp line width draws a line of fixed width whatever the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = getDpf(18)
                indicator.lineHeight = getDpf(2)
                indicator.roundRadius = getDpf(18)
                indicator.setColors(ContextCompat.getColor(context, R.color.color_primary))
                return indicator
            }
        }
        binding.indicator.navigator = commonNavigator
        // Links the indicator to the pager so that swiping also updates the selected tab.
        IndicatorBinder.bind(binding.indicator, binding.viewPager2)
    }


    /**
     * Adds nothing beyond the base class behavior.
     */
    override fun onAfterCreate() {
        super.onAfterCreate()
    }

}
