/*
 * Shows topic search results from the host TopicSearchActivity in a paged list, and swaps between
 * loading, list, network-failure and empty views through UIStateHelper. Pages arrive on the
 * activity's searchListLiveData. Each non-empty page is logged as search and show events, then
 * replaces the list on page 1 or is appended on later pages. Tapping an item checks the network,
 * shows loading, logs a click and asks TopicViewModel for the topic detail. That detail's LiveData
 * then opens TopicDetailActivity or shows a failure toast.
 */
package com.belrofen.video.module.home.ip.ui.topic.search

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.api.TopicActionSyncEvent
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.entity.TopicListEntity
import com.belrofen.video.module.common.entity.TopicListResultEntity
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.recycler.click.doOnItemClick
import com.belrofen.video.module.common.recycler.list.OnAttachedCallback
import com.belrofen.video.module.home.ip.constants.TopicType
import com.belrofen.video.module.home.ip.databinding.FragmentTopicSearchResultBinding
import com.belrofen.video.module.home.ip.ui.topic.TopicDetailActivity
import com.belrofen.video.module.home.ip.ui.topic.main.TopicMainListAdapter
import com.belrofen.video.module.home.ip.ui.topic.vm.TopicViewModel
import com.belrofen.video.module.res.R
import kotlin.LazyThreadSafetyMode

class TopicSearchResultFragment : BaseFragment() {

    /**
     * The same provider is handed to BaseFragment through setViewProvider when the property is
     * created, so both read one binding.
     */
    private val binding by ViewBindingProvider(FragmentTopicSearchResultBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * The cast is unchecked, so a host other than TopicSearchActivity throws ClassCastException on
     * first use, and requireActivity throws if the fragment is detached.
     */
    private val searchViewModel by lazy {
        (requireActivity() as TopicSearchActivity).viewModel
    }

    /**
     * Scoped to this fragment, apart from the activity's search model, and used only for topic
     * detail loading and event tracking.
     */
    private val topicViewModel by viewModels<TopicViewModel>()

    private lateinit var uiStateHelper: UIStateHelper

    /**
     * The lambda given to the adapter asks the search view model for the next page; lazy without
     * locking, created on first use in initRv.
     */
    private val topicAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TopicMainListAdapter(true) {
            searchViewModel.loadMore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // initStateUI assigns the lateinit uiStateHelper, and any switchState call made before it
        // would throw UninitializedPropertyAccessException.
        initStateUI()
        initRv()
    }

    private fun initRv() {
        binding.rvSearch.apply {
            // Hides the keyboard at the start of each touch on the list, without consuming the
            // gesture.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (activity as? TopicSearchActivity)?.hideSoftInput()
                }
                false // 继续传递事件
            }
            layoutManager = LinearLayoutManager(context)
            adapter = topicAdapter
            setHasFixedSize(true)
            // With no item animator, submitList and notifyItemChanged redraw rows without change
            // animations.
            itemAnimator = null
        }

        val listAdapter = topicAdapter

        // Maps the clicked position into the list adapter when it is wrapped in a ConcatAdapter
        fun handleItemClick(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, position: Int) {
            // ConcatAdapter reports global positions: with a one-item adapter ahead of the list,
            // global position 3 maps to list index 2.
            var pos = position
            val currentAdapter = recyclerView.adapter
            if (currentAdapter is ConcatAdapter) {
                // A failed lookup becomes -1, matching RecyclerView.NO_POSITION, so the click is
                // dropped.
                pos = runCatching {
                    currentAdapter.findRelativeAdapterPositionIn(listAdapter, holder, position)
                }.getOrNull() ?: -1
            }
            if (pos != -1) {
                // An out-of-range index is swallowed here, so nothing opens.
                runCatching {
                    val item =
                        listAdapter.currentList[pos]
                    onItemClick(item)
                }
            }
        }

        // If the adapter is already attached, the click handler goes on at once; otherwise it
        // waits for the attach callback.
        val attachedRecyclerView = listAdapter.recyclerView
        if (attachedRecyclerView != null) {
            attachedRecyclerView.doOnItemClick({ it.itemView }) { holder, position ->
                handleItemClick(attachedRecyclerView, holder, position)
            }
        } else {
            listAdapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    recyclerView.doOnItemClick({ it.itemView }) { holder, position ->
                        handleItemClick(recyclerView, holder, position)
                    }
                }

                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    // The callback removes itself on detach, so a later re-attach gets no click
                    // handler from it.
                    listAdapter.removeOnAttachedCallback(this)
                }
            })
        }
    }

    private fun initStateUI() {
        with(binding) {
            // Each callback shows exactly one of the loading view, empty view, network view or
            // list, and hides the other three.
            uiStateHelper = UIStateHelper(handler = baseHandler).apply {
                setLoadingCallback {
                    lvLoading.isVisible = true
                    iclEmptyView.llEmptyRoot.isVisible = false
                    iclNetwork.container.isVisible = false
                    rvSearch.isVisible = false
                }
                setSuccessCallback {
                    lvLoading.isVisible = false
                    iclEmptyView.llEmptyRoot.isVisible = false
                    iclNetwork.container.isVisible = false
                    rvSearch.isVisible = true
                }
                setFailureCallback {
                    lvLoading.isVisible = false
                    iclEmptyView.llEmptyRoot.isVisible = false
                    iclNetwork.container.isVisible = true
                    rvSearch.isVisible = false
                }
                setEmptyCallback {
                    lvLoading.isVisible = false
                    iclEmptyView.llEmptyRoot.isVisible = true
                    iclNetwork.container.isVisible = false
                    rvSearch.isVisible = false
                }
            }
        }
        // Retry reruns the query with the activity's lastKeyword, and does nothing when that
        // keyword is null or the host is not TopicSearchActivity.
        binding.iclNetwork.tvRetry.setOnClickListener {
            with((activity as? TopicSearchActivity)?.lastKeyword) {
                if (this != null) {
                    searchViewModel.startQuery(this)
                }
            }
        }
        // Starts in the same state the showLoading observer switches to.
        uiStateHelper.switchState(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        searchViewModel.apply {
            // Only true changes the state, and the result observer below decides what replaces it.
            showLoading.observe(this@TopicSearchResultFragment) { isLoading ->
                if (isLoading) {
                    uiStateHelper.switchState(0)
                }
            }
            searchListLiveData.observe(this@TopicSearchResultFragment) { data ->
                if (data?.list.isNullOrEmpty().not()) {
                    trackTopicSearchEvent(data)
                    trackTopicExposeEvent(data)
                    topicAdapter.pagination = data!!.pagination
                    if (isRefresh()) {
                        topicAdapter.submitList(data.list!!)
                        binding.rvSearch.scrollToPosition(0)
                    } else {
                        topicAdapter.addItems(data.list!!)
                        topicAdapter.notifyItemChanged(topicAdapter.currentList.size)
                    }
                    uiStateHelper.switchState(2)
                } else {
                    // An empty later page leaves the view as it is. An empty first page picks one
                    // state when online and another when offline, and hides the list in both
                    // cases.
                    if (isRefresh()) {
                        if (hasNetwork()) uiStateHelper.switchState(3)
                        else uiStateHelper.switchState(1)
                        binding.rvSearch.isVisible = false
                    }
                }
            }
        }

        topicViewModel.topicDetailLiveData.observe(this@TopicSearchResultFragment) {
            // Ends the loading that onItemClick started, whether or not the detail arrived.
            hideLoading()
            if (it == null) {
                showToast(R.string.generate_fail_and_wait)
            } else {
                val isSmartMix =
                    (requireActivity() as? TopicSearchActivity)?.isFromSmartMixClip ?: false
                TopicDetailActivity.start(requireActivity(), it, TopicType.NORMAL, isSmartMix)
            }
        }
    }

    /**
     * The first page counts as a refresh, which decides between replacing and appending.
     */
    private fun isRefresh() = searchViewModel.pageNo == 1

    private fun onItemClick(item: TopicListEntity) {
        // Offline, no loading is shown and no request or click event is sent.
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        (activity as? TopicSearchActivity)?.hideSoftInput()
        showLoading()
        trackTopicClickEvent(item)
        // A null id is sent as an empty string.
        topicViewModel.getTopicDetail(item.id ?: "")
    }

    private fun trackTopicClickEvent(item: TopicListEntity) {
        // ifEmpty with return leaves the whole method when the keyword is empty, so no event is
        // sent. A missing traceId is sent as "selftrace".
        val keyword = searchViewModel.keyword.ifEmpty { return }
        topicViewModel.trackTopicEvent(
            mutableListOf(
                TopicActionSyncEvent(
                    id = item.id ?: "",
                    event = "click",
                    traceId = item.traceId ?: "selftrace",
                    keyword = keyword,
                    scene_type = 4,
                    event_scene = "search"
                )
            )
        )
    }

    private fun trackTopicExposeEvent(data: TopicListResultEntity?) {
        if (data == null) return
        val keyword = searchViewModel.keyword.ifEmpty { return }
        val trackEvents = mutableListOf<TopicActionSyncEvent>()
        // One show event per item in the page, and a null list adds none.
        for (item in data.list ?: arrayListOf()) {
            trackEvents.add(
                TopicActionSyncEvent(
                    id = item.id ?: "",
                    event = "show",
                    traceId = item.traceId ?: "selftrace",
                    keyword = keyword,
                    scene_type = 4,
                    event_scene = "search"
                )
            )
        }
        // An empty page sends no tracking call.
        if (trackEvents.isNotEmpty()) {
            topicViewModel.trackTopicEvent(trackEvents)
        }
    }

    private fun trackTopicSearchEvent(data: TopicListResultEntity?) {
        if (data == null) return
        val keyword = searchViewModel.keyword.ifEmpty { return }
        val trackEvents = mutableListOf<TopicActionSyncEvent>()
        // Same shape as the show events, with event "search", and both are sent for each page that
        // has items.
        for (item in data.list ?: arrayListOf()) {
            trackEvents.add(
                TopicActionSyncEvent(
                    id = item.id ?: "",
                    event = "search",
                    traceId = item.traceId ?: "selftrace",
                    keyword = keyword,
                    scene_type = 4,
                    event_scene = "search"
                )
            )
        }
        if (trackEvents.isNotEmpty()) {
            topicViewModel.trackTopicEvent(trackEvents)
        }
    }
}
