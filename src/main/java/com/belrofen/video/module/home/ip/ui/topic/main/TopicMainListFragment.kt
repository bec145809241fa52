/*
 * Shows one topic category's list inside the home screen. It loads the list the first time the
 * fragment both has a view and is resumed, and again on pull-to-refresh, on retry or from the
 * adapter's next-page callback. Every request goes through getTopicList, which allows only one at
 * a time and hands off to TopicViewModel. The topicListLiveData observer then fills or extends the
 * adapter, clears the in-flight flag and picks a UIStateHelper state, whose callbacks switch
 * between the list, the veil, the empty view and the error view. For the recommend category
 * without an IP assistant, a prompt to create one replaces the request. Tapping an item fetches
 * its detail, then opens TopicDetailActivity, and taps and shown items are reported as tracking
 * events.
 */
package com.belrofen.video.module.home.ip.ui.topic.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.TopicActionSyncEvent
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.TopicCategoryEntity
import com.belrofen.video.module.common.entity.TopicListEntity
import com.belrofen.video.module.common.entity.TopicListResultEntity
import com.belrofen.video.module.common.extensions.getApp
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.checkAgree
import com.belrofen.video.module.home.ip.constants.TopicType
import com.belrofen.video.module.home.ip.databinding.FragmentTopicMainListBinding
import com.belrofen.video.module.home.ip.ui.MainHomeIpFragment
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoViewModel
import com.belrofen.video.module.home.ip.ui.topic.TopicDetailActivity
import com.belrofen.video.module.home.ip.ui.topic.helper.MainHomeEvent
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely

class TopicMainListFragment : BaseFragment() {

    /**
     * Fragment-scoped; it supplies topicListLiveData, topicDetailLiveData and the tracking call.
     */
    private val viewModel: TopicViewModel by viewModels()

    /**
     * Used only for the recommend category on refresh, to look up the user's IP assistant and to
     * reset before routing the user to create one.
     */
    val fensaVoViewModel: FensaVoViewModel by viewModels()

    private val binding: FragmentTopicMainListBinding by ViewBindingProvider(FragmentTopicMainListBinding::class.java).also { setViewProvider(it) }

    /**
     * Null when the fragment has no arguments; then isRecommend and isHotSearch are both false and
     * the list request gets a null category.
     */
    private val topicCategory: TopicCategoryEntity? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getSerializable("ARG_ENTITY") as? TopicCategoryEntity
    }

    /**
     * Falls back to false when the argument is missing; it is only passed on to
     * TopicDetailActivity.
     */
    private val isFromSmartMixClip: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getSerializable("ARG_BOOL") as? Boolean ?: false
    }

    /**
     * The lambda given to the adapter asks for the next page with isRefresh false, so it passes
     * through the same in-flight guard as a refresh.
     */
    private val adapter: TopicMainListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TopicMainListAdapter(false) {
            getTopicList(false)
        }
    }

    companion object {
        /**
         * Stores both values under the keys that topicCategory and isFromSmartMixClip read back,
         * so a fragment built any other way has no category.
         */
        fun newInstance(topicCategory: TopicCategoryEntity, isFromSmartMixClip: Boolean): TopicMainListFragment {
            val bundle = Bundle()
            bundle.putSerializable("ARG_ENTITY", topicCategory)
            bundle.putBoolean("ARG_BOOL", isFromSmartMixClip)
            val fragment = TopicMainListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val stateHelper = UIStateHelper()

    /**
     * With isViewCreated and isFirstGetTopicList, this delays the first load until the view exists
     * and the fragment is resumed; whichever of initView and onResume runs second starts the load.
     */
    private var isVisibleToUser = false

    private var isViewCreated = false

    /**
     * Cleared just before the first load and not set back in onDestroyView, so at most one
     * automatic first load runs per fragment instance.
     */
    private var isFirstGetTopicList = true

    private var isRequestTopicList = false

    override fun initView() {
        super.initView()
        isViewCreated = true
        initRv()
        initUIState()
        if (isVisibleToUser && isFirstGetTopicList) {
            isFirstGetTopicList = false
            getTopicList(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateHelper.depose()
        isViewCreated = false
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        // Also requires an empty adapter, so a list that is already filled is not loaded again.
        if (isViewCreated && adapter.currentList.isEmpty() && isFirstGetTopicList) {
            isFirstGetTopicList = false
            getTopicList(true)
        }
    }

    private fun getTopicList(isRefresh: Boolean) {
        // Drops a second call while a request is running, such as pull-to-refresh during a
        // load-more. The flag is cleared when topicListLiveData emits or the no-assistant prompt
        // is shown.
        if (isRequestTopicList) {
            return
        }
        isRequestTopicList = true
        // The state switch happens only when nothing is shown yet; a refresh over existing items
        // leaves them visible.
        if (isRefresh && adapter.currentList.isEmpty()) {
            stateHelper.switchState(0)
        }
        lifecycleScope.launchSafely {
            try {
                // The IP check runs only when the recommend category refreshes; load-more and
                // other categories go straight to the request.
                if (topicCategory?.isRecommend() == true && isRefresh) {
                    val userIp = fensaVoViewModel.getUserIp()
                    // Without an IP assistant the recommend list is replaced by a prompt to create one
                    if (userIp.isNullOrEmpty()) {
                        binding.apply {
                            veilLayout.unVeil()
                            rv.visibility = View.GONE
                            llEmpty.visibility = View.GONE
                            llNetworkError.visibility = View.VISIBLE
                            ImageViewHelper.setResourceToView(ivNetworkError, R.drawable.ic100_create_copywriting)
                            tvNetworkError.text = getStr(R.string.topic_no_assistant_tips)
                            tvRetry.text = getStr(R.string.go_custom_ip)
                            tvRetry.onLightClickListener {
                                showLoading()
                                fensaVoViewModel.checkReset {
                                    hideLoading()
                                    ARouterForwardEx.forwardFensaVo(entrance = "go customization 02")
                                }
                            }
                        }
                        // This path never reaches the ViewModel, so the flag and the refresh
                        // indicator are reset here rather than in the topicListLiveData observer.
                        isRequestTopicList = false
                        binding.refreshLayout.finishRefresh()
                        trackHomeVisit()
                        return@launchSafely
                    }
                }
            } catch (e: Exception) {
                // An exception from the IP lookup is only printed, and the normal list request
                // below still runs.
                e.printStackTrace()
            }
            // Asks for pages of 20; the result comes back through topicListLiveData in
            // initObserve.
            viewModel.getTopicList(isRefresh, topicCategory, 20)
        }
    }

    private fun initRv() {
        val binding = binding
        binding.apply {
            refreshLayout.setEnableRefresh(true)
            // Load-more is off in the refresh layout; further pages come only from the adapter's
            // callback.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                getTopicList(true)
            }
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rv.itemAnimator = null
        binding.rv.layoutManager = linearLayoutManager
        binding.rv.adapter = adapter

        adapter.doOnItemClick { _, item ->
            forwardTopicDetail(item)
        }

        // Keeps homeNestScrollEnable in step with the home event and scrolls the list back to its
        // first item whenever nested scrolling is turned on.
        MainHomeEvent.homeNestScrollEnable.observe(viewLifecycleOwner) {
            try {
                binding.rv.isNestedScrollingEnabled = it
                binding.svStateView.isNestedScrollingEnabled = it
                if (it) {
                    binding.rv.smoothScrollToPosition(0)
                }
                homeNestScrollEnable = it
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Refresh follows homeNestScrollEnable, except that while it is false pull-to-refresh
        // stays allowed when the first item's top sits at 0. Example: flag false and list scrolled
        // down turns refresh off; scrolling back to the top turns it on again.
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstComplete = linearLayoutManager.findFirstVisibleItemPosition()
                if (firstComplete == 0) {
                    val firstView: View? = recyclerView.getChildAt(0)
                    if (firstView?.top == 0 && !homeNestScrollEnable) {
                        binding.refreshLayout.setEnableRefresh(true)
                        return
                    }
                }
                binding.refreshLayout.setEnableRefresh(homeNestScrollEnable)
            }
        })
    }

    private fun initUIState() {
        val binding = binding
        binding.tvRetry.corners()
        // Each of the four callbacks sets svStateView, rv, the veil and both placeholders, so only
        // one kind of content shows at a time.
        stateHelper.setLoadingCallback {
            binding.apply {
                svStateView.visibility = View.VISIBLE
                rv.visibility = View.GONE
                veilLayout.veil()
                llEmpty.visibility = View.GONE
                llNetworkError.visibility = View.GONE
            }
        }
        stateHelper.setSuccessCallback {
            binding.apply {
                svStateView.visibility = View.GONE
                rv.visibility = View.VISIBLE
                veilLayout.unVeil()
                llEmpty.visibility = View.GONE
                llNetworkError.visibility = View.GONE
            }
        }
        stateHelper.setFailureCallback {
            binding.apply {
                svStateView.visibility = View.VISIBLE
                rv.visibility = View.GONE
                veilLayout.unVeil()
                llEmpty.visibility = View.GONE
                llNetworkError.visibility = View.VISIBLE

                // The failure callback sets the image, text and retry action again because the
                // no-assistant prompt in getTopicList reuses these same views with other content
                // and another click action.
                ImageViewHelper.setResourceToView(ivNetworkError, R.drawable.ic120_dark_internet)
                tvNetworkError.text = getStr(R.string.main_network_error)
                tvRetry.text = getStr(R.string.retry)
                tvRetry.onLightClickListener {
                    getTopicList(true)
                }
            }
        }
        stateHelper.setEmptyCallback {
            binding.apply {
                svStateView.visibility = View.VISIBLE
                rv.visibility = View.GONE
                veilLayout.unVeil()
                llEmpty.visibility = View.VISIBLE
                llNetworkError.visibility = View.GONE
            }
        }
        // Applies state 0 right after the callbacks are registered; getTopicList requests the same
        // state before a first fill.
        stateHelper.switchState(0)
        ScreenUtils.getScreenHeight(getApp())
    }

    fun forwardTopicDetail(entity: TopicListEntity) {
        // Both checks return before showLoading, so no loading dialog is left open; on the normal
        // path hideLoading runs when topicDetailLiveData emits.
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        if (!checkAgree()) {
            return
        }
        showLoading()
        // The recommend category reports "recommend", hot search reports "hot", and any other
        // category reports its name, or "recommend" when the category or its name is null.
        val topicCategoryName = if(isRecommend) {
            "recommend"
        } else if (isHotSearch) {
            "hot"
        } else {
            topicCategory?.name ?: "recommend"
        }
        TrackCommon.topicClick(topicCategoryName)
        trackTopicClickEvent(entity)
        // A null topic id is sent as an empty string, and the category id as its string form or
        // null.
        viewModel.getTopicDetail(entity.id ?: "", if (topicCategory?.id != null) topicCategory?.id.toString() else null)
    }

    /**
     * Written by the homeNestScrollEnable observer and read by the scroll listener.
     */
    var homeNestScrollEnable = true

    private var lastStateViewHeight: Int = Int.MIN_VALUE

    override fun initObserve() {
        super.initObserve()
        viewModel.topicListLiveData.observe(viewLifecycleOwner) { pair ->
            val success = pair?.list
            trackHomeVisit()
            // The flag reset and finishRefresh run before any branch, so every emission, null
            // included, frees getTopicList for the next call.
            isRequestTopicList = false
            binding.refreshLayout.finishRefresh()
            if (pair != null && success != null) {
                trackTopicExposeEvent(pair)
                adapter.pagination = pair.pagination
                // A refresh replaces the list; a later page is appended, and then the position
                // equal to currentList.size, one past the last item, is notified.
                if (viewModel.isTopiListRefresh()) {
                    adapter.submitList(success)
                } else {
                    adapter.addItems(success)
                    adapter.notifyItemChanged(adapter.currentList.size)
                }
                // With data, an online empty adapter picks 3 and any items pick 2, while offline
                // always picks 2. Without data, an online empty adapter picks 3, otherwise 1.
                // Example: a failed first refresh while online leaves the adapter empty and picks
                // 3.
                if (hasNetwork()) {
                    if (adapter.currentList.isEmpty()) {
                        stateHelper.switchState(3)
                    } else {
                        stateHelper.switchState(2)
                    }
                } else {
                    stateHelper.switchState(2)
                }
            } else {
                if (hasNetwork()) {
                    if (adapter.currentList.isEmpty()) {
                        stateHelper.switchState(3)
                    } else {
                        stateHelper.switchState(1)
                    }
                } else {
                    stateHelper.switchState(1)
                }
            }
        }

        viewModel.topicDetailLiveData.observe(viewLifecycleOwner) {
            // Pairs with showLoading in forwardTopicDetail; a null detail shows a toast instead of
            // opening the detail screen.
            hideLoading()
            if (it == null) {
                showToast(R.string.generate_fail_and_wait)
            } else {
                // Hot-search categories open with TopicType.HOT_SEARCH, all others with NORMAL.
                TopicDetailActivity.start(requireActivity(), it, if (isHotSearch) TopicType.HOT_SEARCH else TopicType.NORMAL, isFromSmartMixClip)
            }
        }
    }

    private fun trackTopicClickEvent(it: TopicListEntity) {
        // Hot-search items send neither click nor exposure events.
        if (isHotSearch) {
            return
        }
        val uid = it.id ?: ""
        val traceId = it.traceId ?: "selftrace"
        // scene_type 1 marks the recommend category and 3 any other, and a missing traceId becomes
        // "selftrace".
        val pageType = if (isRecommend) { 1 } else { 3 }
        val pageName = if (isRecommend) { "new recommend" } else { topicCategory?.name ?: "new recommend" }
        viewModel.trackTopicEvent(mutableListOf(
            TopicActionSyncEvent(uid, "click", traceId = traceId, scene_type = pageType, event_scene = pageName)
        ))
    }

    private fun trackHomeVisit() {
        (parentFragment as? MainHomeIpFragment)?.trackHomeVisit()
    }

    private fun trackTopicExposeEvent(pair: TopicListResultEntity?) {
        if (pair == null || isHotSearch) {
            return
        }
        val events = ArrayList<TopicActionSyncEvent>()
        // Adds one "show" event per item in this emission, which on load-more is only the new
        // page; an empty or null list sends nothing.
        pair.list?.forEach {
            val uid = it.id ?: ""
            val traceId = it.traceId ?: "selftrace"
            val pageType = if (isRecommend) { 1 } else { 3 }
            val pageName = if (isRecommend) { "new recommend" } else { topicCategory?.name ?: "new recommend" }
            events.add(TopicActionSyncEvent(uid, "show", traceId = traceId, scene_type = pageType, event_scene = pageName))
        }
        if (events.isNotEmpty()) {
            viewModel.trackTopicEvent(events)
        }
    }

    /**
     * Both flags are false when topicCategory is null.
     */
    private val isRecommend: Boolean
        get() = topicCategory?.isRecommend() == true

    private val isHotSearch: Boolean
        get() = topicCategory?.isHotSearch() == true
}
