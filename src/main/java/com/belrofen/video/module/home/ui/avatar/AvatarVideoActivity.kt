/*
 * Shows the avatar category screen: it requests the category tree, keeps the avatar node's
 * filtered children, and builds the tabs and the pages from that one list. setupViews shows the
 * loading state and starts the first request, and observeData maps each tree state to a view
 * state. The loading, retry, empty and content views are switched only through showState, which
 * ignores a call for the state already shown.
 */
package com.belrofen.video.module.home.ui.avatar

import com.belrofen.video.module.common.FlagConstants
import com.ws.libs.utils.DeviceUtils
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.home.databinding.ActivityAvatarListBinding
import com.belrofen.video.module.home.ui.avatar.search.SearchAvatarActivity
import com.belrofen.video.module.common.lang.LanguageInstance
import config.UrlConfig
import com.gyf.immersionbar.ImmersionBar
import indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tracker.ResourceTracker
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.NetworkUtils

@Route(path = "/module_home/avatar_list_activity")
class AvatarVideoActivity : BaseActivity() {
    val viewModel: CategoryTreeModel by viewModels()

    val binding: ActivityAvatarListBinding by viewBinding()

    /**
     * Starts at -1 so the first showState call always takes effect.
     */
    private var state = -1

    override fun setupViews() {
        super.setupViews()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // Adds the status bar height to the existing top margin so the back button sits below the
        // transparent status bar; reassigning layoutParams makes the view apply the change. The
        // cast assumes MarginLayoutParams.
        binding.btnBack.layoutParams = binding.btnBack.layoutParams.apply {
            this as ViewGroup.MarginLayoutParams
            topMargin += DeviceUtils.getStatusBarHeight(this@AvatarVideoActivity)
        }
        binding.btnBack.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            finish()
        }

        binding.llRetry.tvRetry.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            showState(0)
            // requestTree() returns a function, and the request runs only when it is invoked.
            viewModel.requestTree().invoke()
        }

        binding.custom.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            openCreateAvatar()
        }

        binding.ivSearch.setOnClickListener {
            TrackCommon.trackAvatarSearch()
            startActivity(Intent(this, SearchAvatarActivity::class.java))
        }

        showState(0)
        viewModel.requestTree().invoke()
    }

    fun setupIndicator(list: List<CategoryNode>) {
        binding.indicator.navigator = CommonNavigator(this@AvatarVideoActivity).apply {
            isReselectWhenLayout = true
            adapter = AvatarTabAdapter(list, binding)
        }
    }

    fun setupPager(list: List<CategoryNode>) {
        IndicatorBinder.bind(binding.indicator, binding.viewPager2)
        // Keeps one page on each side of the current page alive.
        binding.viewPager2.offscreenPageLimit = 1
        binding.viewPager2.adapter = AvatarFragmentAdapter(list, supportFragmentManager, lifecycle)
    }

    fun openCreateAvatar() {
        // Overseas builds open the custom-avatar web page through the extraUrl extra, and the
        // others open the native screen. Tracking runs in both cases.
        if (FlagConstants.isOverSeas) {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("extraUrl", UrlConfig.customAvatarUrl())
            })
        } else {
            startActivity(Intent(this, CustomAvatarActivity::class.java))
        }
        ResourceTracker.trackCustomAvatar() // 自定义数字人
    }

    // 0: loading, 1: network error, 2: content, 3: empty
    fun showState(i: Int) {
        // When the state is unchanged, the method returns early.
        if (state == i) return
        state = i
        binding.let {
            val emptyView = it.llEmpty.root
            val retryView = it.llRetry.root
            val loadingView = it.lvLoading
            val contentView = it.clContent
            emptyView.isVisible = false
            retryView.isVisible = false
            loadingView.isVisible = false
            contentView.isVisible = false
            // All four views are hidden first, so only the matching view shows, and a value
            // outside 0 to 3 leaves every view hidden.
            when (i) {
                0 -> loadingView.isVisible = true
                1 -> retryView.isVisible = true
                2 -> contentView.isVisible = true
                3 -> {
                    emptyView.isVisible = true
                }
            }
        }
    }

    override fun observeData() {
        viewModel.treeState().observe(this) {
            when (it.state) {
                1 -> {
                    showState(1)
                }
                2 -> {
                    // If the avatar node is not found, nothing changes and the loading view stays
                    // on screen.
                    viewModel.findNode(CategoryTreeModel.avatarCategoryKey())?.let {
                        val showInternalAvatar = LanguageInstance.isDesigner()
                        // Children whose slug contains fake_human are always dropped, and internal
                        // ones are kept only for designers. For example, with isDesigner false,
                        // slugs a, x_internal and fake_human_b leave only a.
                        val list = it.children.filter {
                            (showInternalAvatar || !it.slug.contains("internal")) && !it.slug.contains("fake_human")
                        }
                        if (list.isEmpty()) {
                            // An empty list shows the empty view only while the network is up;
                            // offline it shows the retry view.
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                showState(3)
                            } else {
                                showState(1)
                            }
                        } else {
                            // Tabs and pages are rebuilt on every successful result, even when
                            // showState returns early.
                            showState(2)
                            setupIndicator(list)
                            setupPager(list)
                        }
                    }
                }
            }
        }
    }

    companion object
}
