/*
 * Shows the avatar video categories as tabs over a ViewPager2, with one list page per category.
 * initView adjusts and wires the buttons, then observes the model's tree state and triggers the
 * first tree load. On success, the children of the "virtual_human" node are filtered into
 * avatarCats, which both the tab navigator and the pager adapter read by index. On failure, a
 * bad-network layout is shown whose retry calls the same load again. The custom button opens a web
 * page and records an event.
 */
package com.belrofen.video.module.home.ui

import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.common.widget.pagerTitleView.SelectBiggerPagerTitleView
import com.belrofen.video.module.home.databinding.ActivityAvatarListBinding
import config.UrlConfig
import env.AppEnv
import ext.ActivityUtil
import ext.ColorUtil
import pager.IndicatorBinder
import com.ws.libs.utils.ClickUtils
import track.EventTracker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import state.TreeState

@Route(path = "/module_home/avatar_list_activity")
class AvatarVideoActivity : BaseActivity() {

    private val binding by viewBinding<ActivityAvatarListBinding>()
    private val viewModel: CategoryTreeModel by viewModels()
    /**
     * Starts empty and is only replaced after a successful tree load. setupTabs and setupPager
     * read it by index, so it must be set before they run.
     */
    private var avatarCats = arrayListOf<CategoryNode>()

    private fun onTreeState(treeState: TreeState) {
        // Status 1 shows the bad-network layout and every other status hides it; only status 2
        // goes on to build the tabs.
        binding.badNetworkLayout.visibility = if (treeState.status == 1) View.VISIBLE else View.GONE
        if (treeState.status == 2) {
            // 尝试获取 virtual_human 节点
            val parent = viewModel.findNode("virtual_human")
            // If the node is missing, nothing is built and avatarCats keeps its previous value.
            if (parent != null) {
                val showInternal = AppEnv.isInternal()
                // A child is kept when its slug has no "fake_human" and, outside the internal
                // environment, no "internal". For example, outside it the slugs "news_internal"
                // and "fake_human_1" are both dropped; inside it only the second one is.
                avatarCats = parent.children.filter { node ->
                    val sKeep = if (!showInternal && node.slug.contains("internal")) false else true /*内部分类*/
                    val fakeKeep = node.slug.contains("fake_human").not()     /*生动Fake数字人*/
                    sKeep && fakeKeep
                } as ArrayList<CategoryNode>

                // This runs on every status-2 emission, so each one rebuilds the navigator and
                // replaces the pager adapter with the current list.
                setupTabs()
                setupPager()
            }
        }
    }

    override fun initView() {
        super.initView()
        ActivityUtil.setStatusBar(this, true)
        setupViews()
        observeData()
    }

    private fun onBackClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        finish()
    }

    private fun onRetryClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // 只有当分类为空时，重试获取分类数据
        if (avatarCats.isEmpty()) {
            viewModel.loadTree.invoke()
        }
    }

    private fun onCustomClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }

        // 跳转到自定义数字人页面
        WebViewActivity.start(
            this,
            UrlConfig.getCustomAvatarUrl(),
            getString(com.belrofen.video.module.res.R.string.custom_avatar)
        )

        // A fast repeated click returns before both the page launch and this event.
        EventTracker.trackAvatarCustom()
    }

    private fun observeData() {
        viewModel.treeState.observe(this) { onTreeState(it) }
        // The observer is registered before the load starts, so the resulting state reaches
        // onTreeState.
        viewModel.loadTree.invoke()
    }

    private fun setupTabs() {
        binding.apply {
            val navigator = CommonNavigator(this@AvatarVideoActivity)
            navigator.isReselectWhenLayout = true
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = SelectBiggerPagerTitleView(context)
                    view.normalColor = ColorUtils.getColor(R.color.color_templete_unselected)
                    view.selectedColor = Color.BLACK
                    // getOrNull leaves the title null instead of throwing if the index runs past
                    // the list.
                    view.text = avatarCats.getOrNull(index)?.title
                    // The first tab gets no horizontal padding and every other tab gets 8dp on
                    // both sides.
                    val padding1 = if (index == 0) getDp(0) else getDp(8)
                    val padding2 = if (index == 0) getDp(0) else getDp(8)
                    view.setPadding(padding1, view.paddingTop, padding2, view.paddingBottom)
                    view.setOnClickListener {
                        // Each title view captures its own index, so a tap selects exactly that
                        // category's page.
                        viewPager2.currentItem = index
                    }
                    return view
                }

                override fun getIndicator(context: Context): LinePagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at lineWidth (18dp) rather than at the title's
                    // width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineWidth = getDpf(18)
                    indicator.lineHeight = getDpf(2)
                    indicator.roundRadius = getDpf(18)
                    indicator.setColors(ColorUtil.getColor(context, R.color.color_primary))
                    return indicator
                }

                override fun getCount(): Int {
                    return avatarCats.size
                }
            }
            // The indicator is hidden when the filtered list is empty, for example when every
            // child was filtered out.
            indicator.visibility = if (avatarCats.size > 0) View.VISIBLE else View.GONE
            indicator.navigator = navigator
        }
    }

    private fun setupViews() {
        binding.btnBack.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the back button below the status bar. Running this a second time would add
            // the height again, so it only belongs in the one-time setup.
            lp.topMargin += DeviceUtils.getStatusBarHeight(this@AvatarVideoActivity)
            layoutParams = lp
        }
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.tvRetry.setOnClickListener { onRetryClick(it) }
        binding.custom.setOnClickListener { onCustomClick(it) }
    }

    private fun setupPager() {
        binding.apply {
            IndicatorBinder.bind(indicator, viewPager2)
            // ViewPager2 rejects a page limit of 0
            if (avatarCats.isNotEmpty()) {
                // Keeps every category page alive offscreen, so switching tabs does not discard a
                // page's loaded list.
                viewPager2.offscreenPageLimit = avatarCats.size
            }
            viewPager2.adapter =
                object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                    override fun getItemCount(): Int {
                        return avatarCats.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        val avatarCat = avatarCats[position]
                        // Each page receives only the category id and builds its own model from
                        // it.
                        return AvatarVideoListFragment.newInstance(avatarCat.id)
                    }
                }
        }
    }
}
