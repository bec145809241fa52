/*
 * Shows voice search results held by the parent SearchVoiceActivity's view model in a paged list,
 * lets the user pick one voice and opens the dub customize route with it. initView sets up the
 * adapter, the list, the four UI state callbacks and the click handlers. initObserve reacts to
 * loading and result LiveData, and replaces or appends rows depending on whether the view model is
 * on page 1. One nullable field holds the chosen node and drives both the adapter's highlight and
 * the convert button's enabled state.
 */
package com.belrofen.video.module.home.ui.voice.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.adapter.VoiceSelectAdapter
import com.belrofen.video.module.common.adapter.VoiceSelectListener
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.helper.uistate.UIStateHelper
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.diver.DecorationDelegate
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.track.value.SearchEntrance
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.belrofen.video.module.home.databinding.FragmentSearchVoiceResultBinding
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.dp
import kotlin.LazyThreadSafetyMode
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as ModuleResR

class SearchVoiceResultFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentSearchVoiceResultBinding::class.java)
    private val binding: FragmentSearchVoiceResultBinding by bindingProvider

    private lateinit var uiStateHelper: UIStateHelper
    /**
     * Shares the activity's view model, so requireActivity throws if the fragment is detached, and
     * the cast throws if the host is not a SearchVoiceActivity.
     */
    private val viewModel by lazy {
        (requireActivity() as SearchVoiceActivity).viewModel
    }

    /**
     * Null means nothing is chosen, which keeps the convert button disabled and makes isSelected
     * return false for every row.
     */
    private var selectedResourceItem: ResourceNode? = null

    /**
     * Created without synchronization on first use.
     */
    private val searchAdapter: VoiceSelectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VoiceSelectAdapter()
    }
    private val historyResourceHelper: HistoryResourceHelper by lazy {
        HistoryResourceHelper()
    }

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Inflated with a null parent and attached by the adapter as an end-of-list footer.
     */
    private fun initFootView(): View {
        return LayoutInflater.from(context).inflate(CommonR.layout.layout_list_end, null)
    }

    /**
     * uiStateHelper is lateinit and only assigned in initView, so these observers' switchState
     * calls rely on initView having run first.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        viewModel.showLoading.observe(this) { value ->
            if (value) {
                // loading state
                uiStateHelper.switchState(0)
            }
        }
        viewModel.searchListLiveData.observe(this) {
            // Each result ends any pending load-more spinner before deciding what to show.
            binding.refreshLayout.finishLoadMore()
            val parentActivity = (activity as? SearchVoiceActivity)
            parentActivity?.let { searchActivity ->
                TrackCommon.ttsSearchComplete(
                    tabName = SearchEntrance.DISCOVER,
                    keyword = searchActivity.lastKeyword,
                    count = it?.pagination?.total ?: 0,
                )
            }

            // dataList comes from the helper given the refresh flag and a possibly null page list,
            // and it decides every branch below.
            val dataList = historyResourceHelper.filterHistoryList(isRefresh, it?.list)
            // An empty page is treated as the end of results: the footer appears and load-more
            // stops. For example, if page 3 returns nothing, the footer is added, load-more is
            // disabled and the rows from pages 1 and 2 stay on screen.
            if (dataList.isEmpty()) {
                searchAdapter.setFooterView(initFootView())
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                searchAdapter.removeAllFooterView()
                binding.refreshLayout.setEnableLoadMore(true)
            }
            if (dataList.isNotEmpty()) {
                // Page 1 replaces the rows and scrolls to the top, while later pages append to the
                // end.
                if (isRefresh) {
                    searchAdapter.replaceData(dataList)
                    binding.rvSearch.scrollToPosition(0)
                } else {
                    searchAdapter.addData(dataList)
                }
                binding.rvSearch.visibility = View.VISIBLE
                // success state
                uiStateHelper.switchState(2)
            } else {
                // The state only changes for an empty first page, where network availability
                // decides between the empty view and the retry view.
                if (isRefresh) {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        // empty state
                        uiStateHelper.switchState(3)
                    } else {
                        // failure state
                        uiStateHelper.switchState(1)
                    }
                    binding.rvSearch.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        searchAdapter.setOnSelectedListener(object : VoiceSelectListener {
            override fun onItemClicked(position: Int) {
                // The cast is nullable, so a missing item clears the selection instead of
                // throwing.
                selectedResourceItem = searchAdapter.getItem(position) as ResourceNode?
                checkConvertBtn()
                // Redraws the rows so each one asks isSelected again.
                searchAdapter.updateItemSelectChanged()
            }

            override fun onPlayClicked(position: Int) {
            }

            override fun isSelected(item: ResourceNode): Boolean {
                val selectedItem = selectedResourceItem ?: return false
                // Matches by id, so a different object with the same id still shows as selected.
                return selectedItem.id == item.id
            }
        })
        binding.rvSearch.run {
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val parentActivity = (activity as? SearchVoiceActivity)
                    parentActivity?.hideSoftInput()
                }
                // Returning false leaves the touch unconsumed, so scrolling still works after the
                // keyboard is hidden.
                false
            }
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(DecorationDelegate(8.dp))
        }

        // Uses the fragment's handler, and all four callbacks below toggle the same four views so
        // that only one is visible at a time.
        uiStateHelper = UIStateHelper(handler = baseHandler)
        uiStateHelper.setLoadingCallback {
            binding.lvLoading.visibility = View.VISIBLE
            binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
            binding.iclNetwork.container.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
        uiStateHelper.setSuccessCallback {
            binding.lvLoading.visibility = View.GONE
            binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
            binding.iclNetwork.container.visibility = View.GONE
            binding.contentContainer.visibility = View.VISIBLE
        }
        uiStateHelper.setFailureCallback {
            binding.lvLoading.visibility = View.GONE
            binding.iclEmptyView.llEmptyRoot.visibility = View.GONE
            binding.iclNetwork.container.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.GONE
        }
        uiStateHelper.setEmptyCallback {
            binding.lvLoading.visibility = View.GONE
            binding.iclEmptyView.llEmptyRoot.visibility = View.VISIBLE
            binding.iclNetwork.container.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
        // Retries the activity's last keyword, and nothing happens if that keyword is null.
        binding.iclNetwork.tvRetry.setOnClickListener {
            val parentActivity = (activity as? SearchVoiceActivity)
            parentActivity?.lastKeyword?.let { word ->
                viewModel.startQuery(word)
            }
        }

        binding.viewDubCovert.setOnClickListener {
            // Without a selection only a toast is shown, and no navigation or tracking happens.
            if (selectedResourceItem == null) {
                showToast(ModuleResR.string.str_select_voice)
                return@setOnClickListener
            }
            val id = selectedResourceItem?.id
            ARouter.getInstance()
                .build("/module_edit/dub_customize")
                .withSerializable("ARG_NODE", selectedResourceItem)
                .navigation()
            // A missing id is looked up as -1, and if nothing is found the tracked title falls
            // back to an empty string.
            val ompResource = OmpResource.get(id ?: -1)
            val title = ompResource?.title ?: ""
            TrackCommon.ttsConvertClick(id.toString(), title, 1)
            TrackCommon.ttsSearchSelect(
                tabName = SearchEntrance.DISCOVER,
                voiceId = id.toString(),
                voiceName = title
            )
        }

        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        // Sets the button's initial state, which is disabled because nothing is selected yet.
        checkConvertBtn()
    }

    override fun onPause() {
        super.onPause()
        // Calls the adapter's stop whenever the fragment leaves the foreground.
        searchAdapter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchAdapter.release()
    }

    private fun checkConvertBtn() {
        binding.viewDubCovert.isEnabled = selectedResourceItem != null
    }

    /**
     * Read when each result arrives, so it reflects the view model's pageNo at that moment.
     */
    private val isRefresh: Boolean
        get() = viewModel.pageNo == 1
}
