/*
 * Builds the home screen: a banner header inside a collapsing app bar, a search box whose width
 * and colour follow the scroll, and a tab strip bound to a ViewPager2 of category pages. initView
 * wires the listeners and the UI-state callbacks, then calls fetchCategory, which asks the view
 * model to load. Each emission of categoryLiveData runs initCategories, which picks the vertical
 * or horizontal template list and rebuilds the pager and tabs. Banner data arrives separately over
 * the event bus. The status bar font style in isDark is shared by the banner result, the scroll
 * listener, onResume and onHiddenChanged, while currentSelectedCategoryId keeps the same category
 * selected across rebuilds.
 */
package com.belrofen.video.module.home.ui

import eventbus.EventBus
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.CBSHomeBannerListData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.helper.SkeletonConfig
import com.belrofen.video.module.common.helper.SkeletonHelper
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.common.widget.dialog.VideoDirectionSelector
import com.belrofen.video.module.home.adapter.HomeBannerAdapter
import com.belrofen.video.module.home.databinding.FragmentMainHomeBinding
import com.belrofen.video.module.home.vm.MainHomeViewModel
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.network.NetState
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_home/home")
class MainHomeFragment : BaseFragment() {
    /**
     * The same provider instance is passed to setViewProvider while the property is initialised,
     * so the delegate and the base class share it.
     */
    private val binding: FragmentMainHomeBinding by ViewBindingProvider(FragmentMainHomeBinding::class.java).also { setViewProvider(it) }
    private val homeViewModel: MainHomeViewModel by viewModels()
    internal val account: AccountService by accountService()
    private val loadSkeletonView by lazy { SkeletonHelper(binding.flSkeleton) }
    private val uiStateHelper by lazy { UIStateHelper() }
    /**
     * requireActivity() is cast to BaseActivity on first use, so this throws ClassCastException
     * under any other host activity.
     */
    private val mainHomeFuncHelper by lazy { MainHomeFuncHelper(requireActivity() as BaseActivity, this) }
    /**
     * Holds the list last given to the pager. It is null until the first non-empty category load,
     * and the page callback reads it to turn a position into a category id.
     */
    private var dataList: MutableList<CategoryNode>? = null
    /**
     * True means a dark status bar font. It is written by setBannerList and the scroll listener
     * and applied through changeStatusBar or toImmersive.
     */
    private var isDark = false

    /**
     * 视频方向改变 true：竖版
     */
    internal var templateIsVertical = true
    /**
     * Stays 0 until a page is selected, and is used to reopen the same category after the pager is
     * rebuilt.
     */
    private var currentSelectedCategoryId: Int = 0

    /**
     * 切换竖版屏幕大小
     */
    private fun changeScreenDirection() {
        if (ClickUtils.isFastClick()) {
            return
        }
        TrackCommon.scaleButtonClick()
        // The icon is chosen from the orientation before the toggle below flips it.
        val drawableId = if (templateIsVertical) {
            com.belrofen.video.module.res.R.drawable.ic20_home_screensize
        } else {
            com.belrofen.video.module.res.R.drawable.ic20_home_portrait
        }

        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        ImageViewHelper.setDrawableToView(binding.tvScreenToggle, drawable)

        templateIsVertical = !templateIsVertical
        // Rebuilds the pager from the other template list, keeping the selected category where it
        // exists there.
        initCategories()
    }

    fun showHomeTemplateDialog(vertical: Boolean = true) {
        val dialog = VideoDirectionSelector.newInstance(vertical).apply {
            // The lambda parameter shadows the function's vertical, so the orientation picked in
            // the dialog, not the argument, reaches openDefaultTemplate through forWardLogin.
            creatCallBack = { vertical ->
                forWardLogin(requireActivity()) { openDefaultTemplate(vertical) }
            }
        }
        dialog.show(requireActivity().supportFragmentManager, "HomeTempleteDialog")
    }

    internal fun openDefaultTemplate(vertical: Boolean) {

    }

    /**
     * Hides every content container and the skeleton so that each state callback starts blank and
     * reveals only its own view.
     */
    private fun resetUI() {
        binding.llIndicator.isGone = true
        binding.viewPager2.isGone = true
        binding.llEmpty.root.isGone = true
        binding.llRetry.isGone = true
        loadSkeletonView.hideSkeleton()
    }

    private fun setBannerList(data: Any?) {
        // The event payload is untyped; the safe casts send null, any other type or a missing
        // banner entry to the placeholder branch.
        val banners = (data as? CBSCustomData)?.getVersionInfo(CBSCustomData.CBSType.Banner) as? CBSHomeBannerListData
        val bannerList = banners?.list
        if (bannerList.isNullOrEmpty()) {
            binding.homeBanner.isGone = true
            binding.ivBannerPlaceholder.isVisible = true
            isDark = true
            changeStatusBar()
        } else {
            binding.homeBanner.isVisible = true
            binding.ivBannerPlaceholder.isGone = true
            binding.homeBanner.setDatas(bannerList)
            isDark = false
            changeStatusBar()
        }
    }

    /**
     * Applies the current isDark to the status bar font, and does nothing while the fragment is
     * detached.
     */
    private fun changeStatusBar() {
        activity?.let {
            ImmersionBar.with(it, false).apply {
                statusBarDarkFont(isDark)
                init()
            }
        }
    }

    /**
     * State kept across callbacks: the minimum search width is measured once, and the last offset
     * is remembered so repeated offsets are skipped.
     */
    private val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        // -1 marks the width as not measured yet.
        private var minSearchWidth = -1
        private var appBarLayoutOffset = -1
        private val minHeight = 82.dp

        // Splits the scroll distance into three bands: a transparent strip below minHeight, a fade
        // up to banner height minus 88dp, and a fully opaque strip beyond it.
        private fun updateSearchColor(offset: Int) {
            val transRatio: Int
            var searchColor: Int
            when {
                offset < minHeight -> {
                    transRatio = Color.argb(0, 0, 0, 0)
                    searchColor = "#B8FFFFFF".toColorInt()
                    isDark = binding.ivBannerPlaceholder.isVisible
                }

                offset < binding.homeBanner.height - 88.dp -> {
                    // This gives 0 to 1 across the middle band. With a 250dp banner the band is
                    // 82dp to 162dp, so an offset of 122dp gives 0.5, a strip alpha of 127, a
                    // search alpha of 219 and a dark font.
                    val ratio = (offset - minHeight) * 1.0 / (binding.homeBanner.height - 88.dp - minHeight)
                    transRatio = Color.argb((ratio * 255).toInt(), 246, 246, 246)
                    // The search alpha runs from 184, the alpha of the first band's colour, up to
                    // 255, so both ends of the band join the neighbouring bands without a jump.
                    searchColor = Color.argb((184 + 71 * ratio).toInt(), 255, 255, 255)
                    // The status bar style flips once the strip is half opaque, or stays dark over
                    // the placeholder.
                    isDark = ratio >= 0.5 || binding.ivBannerPlaceholder.isVisible
                }

                else -> {
                    transRatio = "#F6F6F6".toColorInt()
                    searchColor = "#FFFFFF".toColorInt()
                    isDark = true
                }
            }
            binding.vSearch.setBackgroundColor(transRatio)

            ViewBackgroundHelper.setBackgroundDrawable(
                binding.slSearchbox,
                DrawableCreator.Builder()
                    .setSolidColor(searchColor)
                    .setCornersRadius(16.dpf)
                    .build()
            )
            // Runs on every distinct offset, so the font style follows the scroll continuously.
            changeStatusBar()

        }

        // Below minHeight the width grows in proportion to the offset across the screen width
        // minus 40dp. It is floored at the box's first measured width, and past minHeight the full
        // width is used. On a 360dp screen, an offset of 41dp gives 160dp, or 200dp if the box
        // first measured 200dp.
        private fun updateSearchWidth(offset: Int) {
            val screenWidth = ScreenUtils.getScreenWidth(requireContext()) - 40.dp
            val searchWidth = if (offset < minHeight) {
                (((offset / 1.0 / minHeight) * screenWidth).toInt()).let {
                    if (minSearchWidth < 0) minSearchWidth = binding.slSearchbox.measuredWidth
                    if (it < minSearchWidth) minSearchWidth else it
                }
            } else {
                screenWidth
            }
            binding.slSearchbox.updateLayoutParams {
                width = searchWidth
            }
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (!isAdded || context == null) return
            // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
            // the absolute value below is the scrolled distance.
            if (appBarLayoutOffset == verticalOffset) return
            appBarLayoutOffset = verticalOffset
            val abslValue = abs(verticalOffset)
            updateSearchColor(abslValue)
            updateSearchWidth(abslValue)

        }
    }

    override fun initView() {
        super.initView()
        binding.slSearchbox.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Places the search box 8dp below the status bar.
            topMargin = DeviceUtils.getStatusBarHeight(requireContext()) + 8.dp
        }
        binding.slSearchbox.setOnClickListener { onSearchClick() }
        binding.tvScreenToggle.setOnClickListener { changeScreenDirection() }
        binding.tvRetry.setOnClickListener { onRetryClick() }
        initBanner()
        binding.mainAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // While dataList is null this falls back to 0.
                currentSelectedCategoryId = dataList?.get(position)?.id ?: 0
            }
        })
        mainHomeFuncHelper.initView(binding.homeFuncContainer)
        // Each callback resets the UI first, so switching states never leaves two containers
        // visible.
        uiStateHelper.apply {
            setLoadingCallback {
                resetUI()
                loadSkeletonView.setSkeletonFromConfig(SkeletonConfig.TYPE_SKELETON_MAIN_HOME)
            }
            setSuccessCallback {
                resetUI()
                binding.llIndicator.isVisible = true
                binding.viewPager2.isVisible = true
            }
            setFailureCallback {
                resetUI()
                binding.llRetry.isVisible = true
            }
            setEmptyCallback {
                resetUI()
                binding.llEmpty.root.isVisible = true
            }
        }
        // This runs last so the state callbacks are already registered when fetchCategory switches
        // state.
        fetchCategory()
    }

    private fun initBanner() {
        // Rectangle indicator at the bottom left, 4dp wide when normal and 12dp when selected,
        // raised 84dp from the bottom edge.
        binding.homeBanner
            .addBannerLifecycleObserver(this) // 添加生命周期观察者
            .setAdapter(HomeBannerAdapter())
            .setIndicator(RectangleIndicator(requireActivity()))
            .setIndicatorSelectedColorRes(com.belrofen.video.module.common.R.color.color_banner_indicator_selected)
            .setIndicatorNormalColorRes(com.belrofen.video.module.common.R.color.color_banner_indicator_normal)
            .setIndicatorNormalWidth(4.dp)
            .setIndicatorSelectedWidth(12.dp)
            .setIndicatorHeight(4.dp)
            .setIndicatorRadius(1.dp)
            .setIndicatorMargins(IndicatorConfig.Margins(22.dp, 0, 0, 84.dp))
            .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
            .setBannerRound(0f)
    }

    override fun initObserve() {
        // The emitted value is ignored; initCategories reads the template lists from the view
        // model getters instead.
        homeViewModel.categoryLiveData.observe(this) { initCategories() }
        EventBus.get().with("ACTION_CUSTOM_DATA").observe(this) { setBannerList(it) }
        EventBus.get().with("ACTION_SHOW_CTEATE_VIDEO").observe(this) {
            // A payload that is not a Boolean makes this cast throw.
            showHomeTemplateDialog(it as Boolean)
        }
    }

    private fun initCategories() {
        // The list follows the current orientation, so an empty list in one orientation shows the
        // empty state even if the other list has data.
        val node = if (templateIsVertical) homeViewModel.getVerticalTemplates() else homeViewModel.getHorizontalTemplates()
        if (node.isEmpty()) {
            // empty state
            uiStateHelper.switchState(1)
        } else {
            // success state
            uiStateHelper.switchState(2)
            initViewPager2AndIndicator(node.toMutableList())
        }
    }


    private fun initViewPager2AndIndicator(categoryList: MutableList<CategoryNode>) {
        binding.run {
            // dataList is replaced before the new adapter is set, so the page callback indexes the
            // new list.
            dataList = categoryList
            viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = categoryList.size

                // The horizontal flag is taken when each page is created, and every rebuild
                // creates a new adapter, so pages match the current orientation.
                override fun createFragment(position: Int): Fragment =
                    HomeListFragment.newInstance(categoryList[position], !templateIsVertical)
            }

            indicator.navigator = CommonNavigator(requireContext()).apply {
                isReselectWhenLayout = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = categoryList.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                        SimplePagerTitleView(context).apply {
                            text = categoryList[index].title
                            // A tap on a tab moves the pager, and ViewPager2Helper.bind below
                            // syncs the tabs when the user swipes.
                            setOnClickListener { viewPager2.currentItem = index }
                        }

                    // Returning null draws no underline beneath the selected tab.
                    override fun getIndicator(context: Context): IPagerIndicator? = null
                }
            }
            ViewPager2Helper.bind(indicator, viewPager2)

            // For example, if id 7 sat at index 3 in the vertical list and is at index 1 in the
            // horizontal one, the pager opens on page 1. If it is absent, the pager opens on page
            // 0, and the move is made without smooth scrolling.
            val startIndex = categoryList.indexOfFirst { it.id == currentSelectedCategoryId }
            viewPager2.setCurrentItem(if (startIndex != -1) startIndex else 0, false)
            viewPager2.offscreenPageLimit = 1
        }
    }

    private fun fetchCategory() {
        //查看local内存中是否有缓存数据，没有就是首次加载
        if (!homeViewModel.hasCategoryCache()) {
            // loading state
            uiStateHelper.switchState(0)
        }
        homeViewModel.getCategory()
    }

    private fun onRetryClick() {
        if (ClickUtils.isFastClick()) {
            return
        }
        fetchCategory()
    }

    @Suppress("KotlinConstantConditions")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again it reapplies the status bar style and closes any open
        // keyboard; the network banner is cleared whenever a connection exists.
        if (!hidden) {
            activity?.let { it.toImmersive(isDark) }
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.tvNetError.isGone = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener reads binding, so it is detached here, together with disposing both
        // helpers.
        binding.mainAppBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
        uiStateHelper.depose()
        mainHomeFuncHelper.depose()
    }

    override fun onNetworkStateChanged(netState: NetState) {
        // Refetches only when the connection is back and the categories have never been delivered.
        if (netState.isSuccess && homeViewModel.categoryLiveData.value == null) {
            fetchCategory()
        }
        binding.tvNetError.isGone = netState.isSuccess
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is reapplied only when the fragment is on screen, so a hidden
        // fragment does not override the visible one.
        if (isVisible) {
            activity?.let { it.toImmersive(isDark) }
        }

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.tvNetError.isGone = true
        }
    }

    private fun onSearchClick() {
        if (ClickUtils.isFastClick()) {
            return
        }

        // Navigation to search happens only after privacy consent; otherwise isAgree has already
        // shown the dialog.
        if (isAgree()) {
            TrackCommon.searchBarClick()
            ARouter.getInstance().build("/module_search/search_activity").withTransition(
                com.belrofen.video.module.res.R.anim.anim_enter_right_slide,
                com.belrofen.video.module.res.R.anim.anim_enter_left_slide
            ).navigation(requireActivity())
        }
    }

    private fun showErrorToast() {
        // The message is chosen by connectivity: a data error when online, a network error when
        // offline.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showToast(com.belrofen.video.module.res.R.string.string_data_error)
        } else {
            showToast(com.belrofen.video.module.res.R.string.net_error)
        }
    }

    /**
     * Reads the stored consent flag and shows the privacy dialog when it is false. The context is
     * cast to AppCompatActivity, so this throws when the fragment is detached.
     */
    fun isAgree(): Boolean {
        val agree = MMKVManger.getPrivacyAgree()
        if (!agree) {
            PrivacyDialog.create(context as AppCompatActivity).show()
        }
        return agree
    }

    fun foldAppBar() {
        // Collapsing fires the offset listener, which moves the search box to its full-width,
        // opaque state.
        binding.mainAppBarLayout.setExpanded(false)
    }
}
