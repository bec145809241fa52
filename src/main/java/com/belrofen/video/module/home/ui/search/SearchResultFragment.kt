/*
 * Shows search results in a two-column staggered grid with paged loading, and opens a details
 * screen when an item is tapped. The activity's initFragments must set etSearch before the view is
 * touched or results arrive, and loadData starts a search through the activity's shared
 * SearchViewModel. Results come back through the view model's LiveData, where a page is kept only
 * if the field still holds the searched keyword. Page one replaces the list, later pages are
 * appended, and a short page marks the end. A package on the ACTION_MAIN_TEMPLETE_SOURCE bus that
 * is not flagged isFromList replaces the list and paging state.
 */
package com.belrofen.video.module.home.ui.search

import com.ws.libs.utils.getDp
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.adapter.TempleteDetailAdapter
import com.belrofen.video.module.home.databinding.FragmentSearchResultBinding
import com.belrofen.video.module.home.vm.SearchViewModel
import decoration.addItemSpacing
import i5.f_2
import k5.e_2
import k5.g_2
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.ws.libs.utils.network.NetState
import com.ws.libs.utils.ClickUtils

class SearchResultFragment : BaseFragment(), e_2, g_2 {
    private val binding by ViewBindingProvider(FragmentSearchResultBinding::class.java).also { registerBindingProvider(it) }
    /**
     * Requires the host to be SearchActivity, since the cast fails otherwise; the fragment shares
     * that view model rather than creating its own.
     */
    private val viewModel: SearchViewModel by lazy {
        (requireActivity() as SearchActivity).viewModel
    }
    private val adapter by lazy {
        TempleteDetailAdapter(true)
    }
    /**
     * Set when a page is empty or holds fewer than 20 items, or from a bus package; cleared by
     * loadData and checked before loading more.
     */
    private var isLastPage = false
    /**
     * Updated by network state callbacks; when false, loadData shows the error view instead of
     * searching.
     */
    private var isNetworkAvailable = true

    /**
     * Set by SearchActivity.initFragments; being lateinit, reading it before then throws.
     */
    lateinit var etSearch: AppCompatEditText

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        super.observeData()
        // finishRefresh runs for every emission, even null or outdated ones.
        viewModel.getSearchResult().observe(this) {
            if (!adapter.V()) { adapter.u0(true) }
            finishRefresh()
            // A result is dropped when the field text no longer matches the searched keyword, so a
            // late reply to an older query cannot overwrite the current one.
            if (it != null && etSearch.text.toString() == viewModel.getKeyword()) {
                // Page one means this reply starts a new list.
                val isRefresh = viewModel.getPage() == 1
                if (it.list.isEmpty()) {
                    if (isRefresh) {
                        adapter.n0(null)
                        adapter.i0(createEmptyView())
                    } else {
                        adapter.k(ResourceNode(itemTy = 1))
                    }
                    binding.refreshLayout.C(false)
                    isLastPage = true
                } else {
                    // Fewer than 20 raw items ends paging; the check uses the size before
                    // filtering, so a full page of 20 with 3 removed still allows loading more.
                    if (it.list.size < 20) {
                        binding.refreshLayout.C(false)
                        isLastPage = true
                    }
                    val list = it.list.toMutableList()
                    // 过滤掉 slug 为 defualt_component_template_vertical 或 defualt_component_template_horizontal 的数据
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val slug = iterator.next().slug.lowercase()
                        if (slug == "defualt_component_template_vertical" || slug == "defualt_component_template_horizontal") {
                            iterator.remove()
                        }
                    }
                    // On page one, a list emptied by the filter gets the empty view; otherwise a
                    // short page gets a trailing ResourceNode with itemTy 1, e.g. 12 raw items
                    // with 2 filtered out become 10 items plus that node.
                    if (isRefresh) {
                        if (list.size == 0) {
                            adapter.n0(null)
                            adapter.i0(createEmptyView())
                        } else if (it.list.size < 20) {
                            list.add(ResourceNode(itemTy = 1))
                        }
                    } else {
                        if (it.list.size < 20) {
                            list.add(ResourceNode(itemTy = 1))
                        }
                    }

                    if (isRefresh) {
                        adapter.n0(list)
                    } else {
                        // Later pages are appended to a copy of the adapter's current items from
                        // E().
                        val newList = ArrayList(adapter.E())
                        newList.addAll(list)
                        adapter.n0(newList)
                    }
                }
            }
        }

        EventBus.get()
            .with("ACTION_MAIN_TEMPLETE_SOURCE")
            .observe(this) {
                // The cast is unchecked; a package with isFromList set is ignored, otherwise its
                // list, end flag and page replace this screen's state, with the view model's page
                // set one past it, e.g. page 3 becomes 4 so the next load asks for the following
                // page.
                val templeteSource = it as ResourcesPackage<ResourceNode>
                if (templeteSource.isFromList) return@observe
                isLastPage = templeteSource.isLastPage
                binding.refreshLayout.C(!isLastPage)
                viewModel.setPage(templeteSource.page + 1)
                val resultList = templeteSource.list.toMutableList()
                // A last page also gets the itemTy 1 trailing node, as in result handling.
                if (templeteSource.isLastPage) {
                    resultList.add(ResourceNode(itemTy = 1))
                }
                adapter.n0(resultList)
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        initRecyclerView()
        // As in the activity, dragging the list hides the keyboard and clears focus without
        // consuming the touch.
        binding.rvSearch.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideSoftInput(etSearch)
                etSearch.clearFocus()
            }
            false
        }
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkChanged(netState)
        isNetworkAvailable = netState.isSuccess
    }

    private fun finishRefresh() {
        if (binding.refreshLayout.y()) {
            binding.refreshLayout.p()
        }
        if (binding.refreshLayout.x()) {
            binding.refreshLayout.a()
        }
    }

    @SuppressLint("InflateParams")
    private fun createEmptyView(): View {
        val emptyView = LayoutInflater.from(this.context)
            .inflate(com.belrofen.video.module.home.R.layout.layout_empty_view_search, binding.rvSearch, false)
        return emptyView
    }
    @SuppressLint("InflateParams")
    private fun createErrorView(): View {
        val errorView = LayoutInflater.from(this.context)
            .inflate(com.belrofen.video.module.common.R.layout.layout_network_error, binding.rvSearch, false)

        val tvNetworkError = errorView.findViewById<TextView>(com.belrofen.video.module.common.R.id.tvRetry)
        tvNetworkError.visibility = View.GONE
        return errorView
    }

    private fun initRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvSearch.layoutManager = layoutManager
        binding.rvSearch.addItemSpacing(getDp(8))
        binding.rvSearch.adapter = adapter
        binding.rvSearch.setHasFixedSize(true)
        // Fast repeated taps are ignored.
        adapter.B0 { vb, _, position ->
            if (ClickUtils.isFastClick()) return@B0
            val dataList = adapter.E()
            // A trailing itemTy 1 node is left out of the list posted on the bus, so only result
            // items are sent along with the tapped position.
            val removedList = if (adapter.E()[(adapter.E().size - 1)].itemTy == 1) {
                dataList.subList(0, adapter.E().size - 1)
            } else {
                dataList
            }
            // The package also carries the current page and isLastPage, and is posted before the
            // details screen opens.
            EventBus.get()
                .with("ACTION_MAIN_TEMPLETE_SOURCE")
                .value = ResourcesPackage(
                removedList,
                position,
                viewModel.getPage(),
                true,
                -1,
                isLastPage
            )
            val item = adapter.E()[position]
            ARouter.getInstance()
                .build("/module_home/templete_details_ctivity")
                .withTransition(
                    com.belrofen.video.module.res.R.anim.anim_enter_right_slide,
                    com.belrofen.video.module.res.R.anim.anim_enter_left_slide
                )
                .withString("ARG_ID", etSearch.text.toString())
                .withInt("ARG_ORIGIN_ID", -1)
                .withString("ARG_TYPE", item.categoryName)
                .withInt("ACTION_FROM_WHERE", 2)
                .withBoolean("ARG_IS_VERTICAL", true)
                .navigation(requireActivity())
            KeyboardUtils.hideSoftInput(etSearch)

            // The click is tracked after navigation, using the tapped item's category, ratio, id
            // and title.
            TrackCommon.templateClick(
                item.categoryName,
                item.ratio,
                item.id.toString(),
                item.title
            )
        }
        binding.refreshLayout.G(this)
        binding.refreshLayout.F(this)
    }

    /**
     * isRefresh true requests page one; each load clears the end flag and passes true to C, where
     * end-of-results handling passes false.
     */
    fun loadData(isRefresh: Boolean, content: String) {
        if (isNetworkAvailable) {
            binding.refreshLayout.C(true)
            isLastPage = false
            viewModel.searchKeyword(isRefresh, content)
        } else {
            // With no network the adapter gets null plus the error view, and the view model is not
            // called.
            adapter.n0(null)
            adapter.i0(createErrorView())
        }
    }

    /**
     * Loads the next page for the view model's stored keyword, not the field's current text; at
     * the last page it only calls a() on the refresh layout.
     */
    override fun y(refreshLayout: f_2) {
        if (!isLastPage) {
            loadData(false, viewModel.getKeyword())
        } else {
            binding.refreshLayout.a()
        }
    }

    /**
     * Left empty, so this fragment does nothing for this callback.
     */
    override fun A(refreshLayout: f_2) {
    }
}
