/*
 * Builds the home tab and keeps it current. initView sets up the tool grid with a default tool
 * list, the banner, the avatar header and the click handlers, then starts loadHomeConfig, whose
 * remote tools and banners replace the defaults when present. initObserve ties the topic category
 * result to the state view and to a pager built once per view, and it watches the unread count.
 * onResume refreshes the avatars and the assistant tool's red dot. Tool, search and message clicks
 * pass the privacy check in isAgree first.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.constants.GlobalConstants
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.forWardLogin
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.forwardTalkingPhotoMainActivity
import com.belrofen.video.module.common.helper.config.ConfigApi
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.messageBoxService
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.entity.TopicCategoryEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.common.widget.dialog.VideoDirectionSelector
import com.belrofen.video.module.home.ip.databinding.FragmentHomeIpBinding
import com.belrofen.video.module.home.ip.entity.IpHomeConfigEntity
import com.belrofen.video.module.home.ip.entity.IpHomeToolType
import com.belrofen.video.module.home.ip.helper.BannerPlayerHelper
import com.belrofen.video.module.home.ip.ui.adapter.HomeIpBannerAdapter
import com.belrofen.video.module.home.ip.ui.adapter.HomeIpToolsAdapter
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoViewModel
import com.belrofen.video.module.home.ip.ui.clip.SmartMixClipActivity
import com.belrofen.video.module.home.ip.ui.topic.main.TopicMainListFragment
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.home.ip.view.ToolsLayoutManager
import com.belrofen.video.module.home.vm.MainHomeViewModel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.dp
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.xiaocydx.sample.launchSafely

/**
 * The main screen's home tab: the creation tools, the banner, the user's avatars and the topic
 * feed, one page for each topic channel.
 */
@Route(path = "/module_home_ip/home")
class MainHomeIpFragment : BaseFragment() {

    private val binding: FragmentHomeIpBinding by ViewBindingProvider(FragmentHomeIpBinding::class.java)
        .also { setViewProvider(it) }

    private val homeViewModel: MainHomeViewModel by viewModels()
    private val topicViewModel: TopicViewModel by viewModels()
    private val fensaVoViewModel: FensaVoViewModel by viewModels()

    /**
     * Held by the fragment rather than the view, so a recreated view reattaches the same adapter
     * and items.
     */
    private val toolsAdapter = HomeIpToolsAdapter(ToolsLayoutManager.GRID_TYPE_MAIN)
    private val bannerAdapter = HomeIpBannerAdapter()
    private var bannerPlayerHelper: BannerPlayerHelper? = null

    /**
     * Fragment construction time; trackHomeVisit reports the milliseconds elapsed since then.
     */
    private val createTime = System.currentTimeMillis()
    private var homeVisitTracked = false
    /**
     * Set by initTopics; together with the pager's adapter, it decides whether the pages are built
     * again.
     */
    private var hasInitTopics = false

    override fun initView() {
        super.initView()
        binding.rvTools.layoutManager = ToolsLayoutManager(ToolsLayoutManager.GRID_TYPE_MAIN, 8.dp)
        binding.rvTools.adapter = toolsAdapter
        // Every tool type shows until loadHomeConfig supplies a non-empty list.
        toolsAdapter.setNewInstance(IpHomeToolType.values().toMutableList())
        // getOrNull skips a position that is no longer in data after the list is swapped.
        toolsAdapter.setOnItemClickListener { _, _, position ->
            toolsAdapter.data.getOrNull(position)?.let { onToolClick(it) }
        }
        binding.homeBanner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter)
        bannerPlayerHelper = BannerPlayerHelper(
            requireActivity() as AppCompatActivity, binding.playerView, binding.ivBannerPlaceholder
        )
        binding.itemAvatarHeader.root.openDefaultTemplate = { openDefaultTemplate(it) }
        binding.llSearch.onLightClickListener { onSearchClick() }
        binding.ivCollapseSearch.onLightClickListener { onSearchClick() }
        binding.ivMessage.onLightClickListener {
            if (isAgree()) ARouter.getInstance().build("/module_personal/message_box")
                .withString(GlobalConstants.ARG_TITLE, getString(R.string.message_box_title)).navigation()
        }
        binding.uiStateView.attachView(listOf(binding.tabLayout, binding.viewPager2))
        // Retry resets the state view to 0 and requests the categories with false, unlike the
        // default call in initObserve.
        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            topicViewModel.getTopicCategory(false)
        }
        binding.uiStateView.switchState(0)
        loadHomeConfig()
    }

    override fun initObserve() {
        super.initObserve()
        // A result with channels switches to state 2 and builds the pages. A null or empty result
        // picks 3 when a network is reported and 1 otherwise.
        topicViewModel.categoryLiveData.observe(viewLifecycleOwner) {
            val channels = it?.channels
            if (!channels.isNullOrEmpty()) {
                binding.uiStateView.switchState(2)
                initTopics(channels.toMutableList())
            } else {
                binding.uiStateView.switchState(if (hasNetwork()) 3 else 1)
            }
        }
        topicViewModel.getTopicCategory()
        // A null or zero count hides the badge, and counts above 99 are capped: 120 shows 99+, 7
        // shows 7.
        messageBoxService().value.unreadMessageCount.observe(viewLifecycleOwner) {
            val count = it?.total_unread_count ?: 0
            binding.tvUnreadCount.isVisible = count > 0
            binding.tvUnreadCount.text = if (count > 99) "99+" else count.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) toImmersive(false)
        // The avatars and the red dot are fetched again on every resume.
        homeViewModel.getMyAvatarList { binding.itemAvatarHeader.root.resourceList = it }
        fensaVoViewModel.checkIpRedDotShow {
            // showRedDot is set on the enum constant itself, so everything that reads
            // IpHomeToolType.FensaVo sees it; updateItem then redraws that row.
            IpHomeToolType.FensaVo.showRedDot = it
            toolsAdapter.updateItem(IpHomeToolType.FensaVo)
        }
    }

    /** The tools, banners and promotional video come from the remote config, when it has them. */
    private fun loadHomeConfig() {
        lifecycleScope.launchSafely {
            // runCatching turns a failed request into null, so the tab keeps its defaults and no
            // error is shown.
            val value = runCatching {
                RetrofitClient.create(ConfigApi::class.java).getConfigList(GlobalConstants.IP_HOME_CONFIG)
                    .list?.firstOrNull { it.key == GlobalConstants.IP_HOME_CONFIG }?.value
            }.getOrNull()
            // A value that fails to parse also yields a null config.
            val config = value?.let { runCatching { Gson().fromJson(it, IpHomeConfigEntity::class.java) }.getOrNull() }
            // Types are matched to enum names ignoring case, so avatar selects Avatar. Unknown
            // types are dropped, so a config listing only unknown types leaves the default list in
            // place.
            val tools = config?.tools?.mapNotNull { tool ->
                IpHomeToolType.values().firstOrNull { it.name.equals(tool.type, true) }
            }
            if (!tools.isNullOrEmpty()) toolsAdapter.setNewInstance(tools.toMutableList())
            val banners = config?.banner.orEmpty().filter { it.isOpen() }
            // The banner is hidden whenever there is no open banner, including when the config
            // could not be loaded.
            binding.homeBanner.isVisible = banners.isNotEmpty()
            if (banners.isNotEmpty()) binding.homeBanner.setDatas(banners)
            // prepare is called even when the URL is null.
            bannerPlayerHelper?.prepare(config?.promotionalUrl)
        }
    }

    private fun initTopics(channels: List<TopicCategoryEntity>) {
        // Pages are built once per view, from the first channel list it receives.
        if (hasInitTopics && binding.viewPager2.adapter != null) return
        hasInitTopics = true
        // The adapter captures this channel list, so later category results do not change the
        // pages.
        binding.viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = channels.size
            override fun createFragment(position: Int) = TopicMainListFragment.newInstance(channels[position], false)
        }
        ViewPager2Helper.bind(requireContext(), binding.tabLayout, binding.viewPager2, channels, { it.name.orEmpty() }) {
            // A channel with no name is tracked as recommend.
            channels.getOrNull(it)?.let { channel -> TrackCommon.topicTabClick(channel.name ?: "recommend") }
        }
    }

    private fun onToolClick(tool: IpHomeToolType) {
        // Fast repeat clicks, and users who have not agreed to the privacy terms, stop here before
        // tracking.
        if (ClickUtils.isFastClick() || !isAgree()) return
        TrackCommon.ipHomeClick(tool.name)
        when (tool) {
            IpHomeToolType.FreedomCreate -> showHomeTemplateDialog()
            IpHomeToolType.Avatar -> ARouterForwardEx.forwardAvatarVideoPage(null, "homepage")
            IpHomeToolType.TalkingPhoto -> forwardTalkingPhotoMainActivity()
            // SmartMixClip and FensaVo go through forWardLogin; the other tools open directly.
            IpHomeToolType.SmartMixClip -> forWardLogin(requireActivity()) { SmartMixClipActivity.start(requireContext()) }
            IpHomeToolType.VideoTranslate -> ARouter.getInstance().build("/module_home/ai_video_translate_guide").navigation()
            IpHomeToolType.FensaVo -> forWardLogin(requireActivity()) {
                ARouterForwardEx.forwardFensaVo(entrance = "homepage")
            }
        }
    }

    fun showHomeTemplateDialog(vertical: Boolean = true) {
        // vertical preselects the orientation. The chosen orientation is passed, behind login, to
        // ShowHomeTemplateDialogAction, which is invoked at once.
        val dialog = VideoDirectionSelector.newInstance(vertical).apply {
            creatCallBack = { isVertical ->
                forWardLogin(requireActivity()) { ShowHomeTemplateDialogAction(this@MainHomeIpFragment, isVertical)() }
            }
        }
        dialog.show(childFragmentManager, "HomeTempleteDialog")
    }

    /** Opens the editor on the blank template of the chosen orientation. */
    suspend fun openDefaultTemplate(isVertical: Boolean) {
        // Throws when no category id exists for the orientation, so the caller gets the exception
        // rather than a toast.
        val categoryId = homeViewModel.slug2Id(isVertical) ?: throw IllegalStateException("no blank template")
        // before shows the loading, and both success and failure hide it; on success, the id and
        // project from the pair open the editor.
        homeViewModel.getBlankProjectTemplate(
            categoryId,
            before = { showLoading() },
            success = { (id, project) ->
                hideLoading()
                forwardEditActivity(project, id, "0", activity)
            },
            failure = {
                hideLoading()
                showToast(R.string.project_video_load_failure)
            },
        )
    }

    private fun onSearchClick() {
        if (!isAgree()) return
        TrackCommon.searchBarClick()
        ARouter.getInstance().build("/module_search/search_activity").navigation(requireActivity())
    }

    /**
     * Reads the stored consent; when it is missing, shows the privacy dialog before returning
     * false.
     */
    private fun isAgree(): Boolean {
        val agree = MMKVManger.getPrivacyAgree()
        if (!agree) PrivacyDialog.create(requireActivity() as AppCompatActivity).show()
        return agree
    }

    /** Reports how long the tab took to show its content, once. */
    fun trackHomeVisit() {
        // homeVisitTracked is set before tracking, so a repeat call returns here at once.
        if (homeVisitTracked) return
        homeVisitTracked = true
        TrackCommon.homeVisit(System.currentTimeMillis() - createTime, "homepage")
    }
}
